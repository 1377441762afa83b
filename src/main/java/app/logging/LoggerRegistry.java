package app.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The logger of the Boolean filter that SwitchDispatcher kind 8 is. */
public final class LoggerRegistry {
    public static final Logger LOG = LoggerFactory.getLogger(LoggerRegistry.class);

    private LoggerRegistry() {
    }
}
