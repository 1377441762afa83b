package app.vpn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static methods for error reporting.
 */
public abstract class ErrorReporter2 {
    public static final Logger LOG = LoggerFactory.getLogger(ErrorReporter2.class);

    /**
     * Logs the error, then ends the process with status 255 if any message in the cause chain
     * mentions DeadSystemException. e must be non-null.
     */
    public static void logAndCheckDeadSystem(String message, Throwable e) {
        LOG.error(message, e);

        // Walk the cause chain looking for a dead system
        Throwable exc = e;
        do {
            String msg = exc.getMessage();
            if (msg != null) {
                // Matches on message text, not exception type.
                if (msg.contains("android.os.DeadSystemException")) {
                    LOG.error("EXCEPTION! SYSTEM IS DEAD! FORCING PROCESS RESTART!");
                    System.exit(255); // force exit
                }
            }
            exc = exc.getCause();
        } while (exc != null);
    }

}
