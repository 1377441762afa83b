/*
 * Provides one shared SLF4J logger, named after AppLog, for static use.
 */
package app.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class AppLog {

    public static final Logger LOG = LoggerFactory.getLogger(AppLog.class);

}
