/*
 * Stand-in: forwards the obfuscated name C1.w_2 (androidx.core's ContentInfoCompat API 31 helpers,
 * core) to the platform's android.view.ContentInfo.Builder: f = new Builder(clip, source),
 * n = setLinkUri, m = setFlags, o = setExtras.
 */
package C1;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class w_2 {
    private w_2() {
    }

    public static ContentInfo.Builder f(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void n(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void m(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void o(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
