/*
 * Stand-in for the obfuscated merge target a.a_2: the base type of the input-mask value-state
 * types (T3, a stand-in as well) and the static helpers moved into it: okhttp MediaType.get,
 * androidx DebugUtils.buildShortClassTag and the datatransport log helpers.
 */
package a;

import android.util.Log;
import androidx.core.util.DebugUtils;
import okhttp3.MediaType;

public class a_2 {
    public a_2() {
    }

    /** MediaType.get(mediaType) (okhttp 4). */
    public static MediaType w(String mediaType) {
        return MediaType.get(mediaType);
    }

    /** DebugUtils.buildShortClassTag(object, builder) (androidx.core). */
    public static void a(StringBuilder builder, Object object) {
        DebugUtils.buildShortClassTag(object, builder);
    }

    /** Logs message and error at error level under "TRuntime." + tag. */
    public static void k(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    /** Logs the formatted message at debug level under "TRuntime." + tag when that level is on. */
    public static void h(String tag, String format, Object arg) {
        String fullTag = "TRuntime." + tag;
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }
}
