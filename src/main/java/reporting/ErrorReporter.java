package reporting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Records errors that reach no other handler (those of the Rx chains) in the log. */
public final class ErrorReporter {
    public static final Logger LOG = LoggerFactory.getLogger("ErrorReporter");

    private ErrorReporter() {
    }

    public static void record(Throwable throwable) {
        LOG.error("Undeliverable error", throwable);
    }
}
