/*
 * Stand-in for ch.qos.logback.classic.db.names.ColumnName (logback's database appender; the
 * library is not part of the app's build): the type of a logging_event column name.
 */
package ch.qos.logback.classic.db.names;

public enum ColumnName {
}
