/* Stand-in: datatransport's Logging (not served) under the name app.logging.LogUtil. */
package app.logging;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String tag, String format, Object[] args) {
        String fullTag = "TRuntime." + tag;
        if (Log.isLoggable(fullTag, Log.WARN)) {
            Log.w(fullTag, String.format(format, args));
        }
    }
}
