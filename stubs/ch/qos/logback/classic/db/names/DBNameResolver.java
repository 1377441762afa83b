// Stand-in: logback-classic's ch.qos.logback.classic.db.names.DBNameResolver (not on the class
// path: logback would replace the slf4j binding the app logs through). Only getColumnName, which
// app.vpn.util.VpnEnumUtils calls.
package ch.qos.logback.classic.db.names;

public interface DBNameResolver {
    <N extends Enum<?>> String getColumnName(N columnName);
}
