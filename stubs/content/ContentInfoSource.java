// Stand-in: the obfuscated content.ContentInfoSource for androidx.core's ContentInfoCompat.Compat
// (core; not public there): the parts of a content info.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
