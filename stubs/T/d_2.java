/*
 * Stand-in: ContentInfoCompat.Builder (core) under the obfuscated name T.d_2, with the clip (c)
 * and source (d) set as fields (e = link URI, g = flags, f = extras).
 */
package T;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public final class d_2 implements c_2 {
    public ClipData c;
    public int d;
    public Uri e;
    public Bundle f;
    public int g;

    @Override
    public void b(Uri linkUri) {
        this.e = linkUri;
    }

    @Override
    public void i(int flags) {
        this.g = flags;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.f = extras;
    }

    @Override
    public f_2 a() {
        return new f_2(new ContentInfoCompat.Builder(c, d).setLinkUri(e).setFlags(g).setExtras(f).build());
    }
}
