/*
 * Stand-in: androidx.core.view.ContentInfoCompat under the obfuscated name T.f_2; built from a
 * compat value, or (API 31) from the platform's ContentInfo, whose parts are copied over.
 */
package T;

import android.view.ContentInfo;

import androidx.core.view.ContentInfoCompat;

public final class f_2 {
    public final ContentInfoCompat a;

    public f_2(ContentInfoCompat content) {
        this.a = content;
    }

    public f_2(ContentInfo content) {
        this(new ContentInfoCompat.Builder(content.getClip(), content.getSource()).setFlags(content.getFlags())
                .setLinkUri(content.getLinkUri()).setExtras(content.getExtras()).build());
    }
}
