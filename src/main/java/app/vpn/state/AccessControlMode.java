package app.vpn.state;

/**
 * Which apps the tunnel carries. The order is fixed (ordinal switches); {@link #code} is the
 * value of core setting 3.
 */
public enum AccessControlMode {
    ALL("none"),
    ALLOW_LIST("whitelist"),
    BLOCK_LIST("blacklist");

    public final String code;

    AccessControlMode(String code) {
        this.code = code;
    }
}
