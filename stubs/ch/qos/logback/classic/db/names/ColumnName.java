// Stand-in: logback-classic's ch.qos.logback.classic.db.names.ColumnName (see DBNameResolver here):
// only the type, which app.vpn.util.VpnEnumUtils takes as a parameter.
package ch.qos.logback.classic.db.names;

public enum ColumnName {
}
