/*
 * Ties the single constant of this enum to a java.util.logging level, which it keeps in javaLevel.
 */
package log.level;

import java.util.logging.Level;

public enum LogLevel {
    WARNING(Level.FINE);


    public final Level javaLevel;

    private LogLevel(final Level javaLevel) {
        this.javaLevel = javaLevel;
    }
}
