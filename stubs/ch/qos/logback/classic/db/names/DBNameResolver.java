/*
 * Stand-in for ch.qos.logback.classic.db.names.DBNameResolver (logback's database appender; the
 * library is not part of the app's build): how column names are resolved.
 */
package ch.qos.logback.classic.db.names;

public interface DBNameResolver {
    <N extends Enum<?>> String getColumnName(N columnName);
}
