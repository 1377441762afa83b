/*
 * Holds one shared SLF4J logger named after this class.
 */
package app.root;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RootCheckLog {
    public static final Logger log = LoggerFactory.getLogger(RootCheckLog.class);
}
