/*
 * Stand-in: the builder of androidx.core.view.ContentInfoCompat under the obfuscated name T.c_2
 * (b = setLinkUri, i = setFlags, a = build).
 */
package T;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void b(Uri linkUri);

    void i(int flags);

    void setExtras(Bundle extras);

    f_2 a();
}
