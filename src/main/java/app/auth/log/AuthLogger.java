/*
 * Writes messages to the Android log under the "AppAuth" tag and drops any whose priority is below
 * a threshold fixed when the logger is built. A lazily created shared instance serves the static
 * debug helper, and call hands the same threshold on to a new Z1_2.
 */
package app.auth.log;

import android.util.Log;

import q4.Q1;
import q4.U1_2;
import q4.Z1_2;

public final class AuthLogger implements Q1 {
    public static AuthLogger instance;
    public final int level;

    public static void debug(String message,Object... args){
        getInstance().log(Log.DEBUG,null,message,args);
    }

    /**
     * Creates the shared instance on first use; it probes the tag's loggable levels once, so later
     * changes to them go unseen.
     */
    public static synchronized AuthLogger getInstance() {
        AuthLogger authLogger;
        synchronized (AuthLogger.class) {
            if (instance == null) {
                instance = new AuthLogger();
            }
            authLogger = instance;
        }
        return authLogger;
    }

    public void log(int severity, Exception ex, String msg, Object... args) {
        if (this.level > severity) {
            return;
        }
        // Formatting only when arguments are given means a message with a literal % and no
        // arguments is printed as is.
        if (args.length >= 1) {
            msg = String.format(msg, args);
        }
        if (ex != null) {
            msg = msg + "\n" + Log.getStackTraceString(ex);
        }
        Log.println(severity, "AppAuth", msg);
    }

    @Override // q4.Q1
    public U1_2 call() {
        return new Z1_2(this.level);
    }

    public AuthLogger() {
        // Find the lowest priority that is still loggable for the tag
        int l = 7;
        while (l >= 2 && Log.isLoggable("AppAuth", l)) {
            l--;
        }
        this.level = l + 1;
    }

    public AuthLogger(int level) {
        this.level = level;
    }
}
