/*
 * Holds the shared SLF4J logger that ApkHasher uses for its trace messages.
 */
package app.apk;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Log2 {
    public static final Logger LOG = LoggerFactory.getLogger(Log2.class);
}
