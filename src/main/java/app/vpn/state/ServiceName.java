/*
 * Each service maps to a lowercase string in its name field, which is separate from name(): for
 * UNMERGE, the field holds unmerge-jni.
 */
package app.vpn.state;

/**
 * Список сервисов.
 */
public enum ServiceName
{
    IPLIR_CFG ( "iplircfg"),
    IPLIR_D   ( "iplird"),
    PROTECT   ( "protect"),
    COMMUNICATION ( "communication"),
    UNMERGE       ( "unmerge-jni"),
    VPN           ( "vpn"),
    TRANSPORT     ( "transport");


    public final String name;

    ServiceName(final String name) {
        this.name = name;
    }
}
