package app.log;

import android.util.Log;

/**
 * Error lines of the background executors go to the Android log under the given tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
