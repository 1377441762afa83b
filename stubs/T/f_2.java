/* Stand-in: androidx.core.view.ContentInfoCompat under the obfuscated name T.f_2. */
package T;

import androidx.core.view.ContentInfoCompat;

public final class f_2 {
    public final ContentInfoCompat a;

    public f_2(ContentInfoCompat content) {
        this.a = content;
    }
}
