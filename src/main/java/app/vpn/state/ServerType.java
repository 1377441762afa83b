/*
 * Server kinds, each with a fixed int code from 1 to 5; toString returns the constant name, not
 * the code.
 */
package app.vpn.state;

/**
 * Тип сервера.
 */
public enum ServerType
{
    PRIVATE_SERVERS( 1),
    DHCP_SERVERS   ( 2),
    TRUSTED_SERVERS( 3),
    USER_SERVERS   ( 4),
    DISABLED_SERVERS( 5);


    public final int code;


    ServerType(int code) {
        this.code = code;
    }

    public final String toString() {
        return name();
    }
}
