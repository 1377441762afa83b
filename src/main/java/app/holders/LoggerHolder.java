package app.holders;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The logger of the view model whose rx errors SwitchDispatcher kind 6 ("MRVM") reports. */
public final class LoggerHolder {
    public static final Logger LOG = LoggerFactory.getLogger(LoggerHolder.class);

    private LoggerHolder() {
    }
}
