/*
 * Holds a single static SLF4J logger named after this class.
 */
package app.axml;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogHolder {

    public static final Logger log = LoggerFactory.getLogger((Class<?>) LogHolder.class);
}
