/*
 * Holds one shared SLF4J logger that StatusFragment's debug menu handler writes to.
 */
package app.status2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LogHolder {

    public static final Logger logger = LoggerFactory.getLogger(LogHolder.class);
}
