package events;

/**
 * A request to the VPN service, posted on the event bus and run by the service in arrival order.
 * {@code code} (also read as {@code type}) is the action number (1 ERROR ... 13 REBUILD_EXPORTDB,
 * see VpnEnumUtils.serviceActionName); {@code reason} names where it came from.
 */
public class ServiceAction {
    public final int type;
    public final int code;
    public final String reason;
    /** What the action works on: the key file path of an install, a start request. */
    public Object payload;
    public String name;
    /** The password that goes with the action (install, configure), or null. */
    public CharSequence listener;

    public ServiceAction() {
        this(0, null, null);
    }

    public ServiceAction(int code, String reason) {
        this(code, reason, null);
    }

    public ServiceAction(int code, String reason, CharSequence password) {
        this.type = code;
        this.code = code;
        this.reason = reason;
        this.payload = reason;
        this.name = reason;
        this.listener = password;
    }

    public static ServiceAction create(int code, String reason) {
        return new ServiceAction(code, reason);
    }

    public static ServiceAction of(int code, String reason) {
        return new ServiceAction(code, reason);
    }

    @Override
    public String toString() {
        return "ServiceAction{code=" + code + ", name=" + name + (listener != null ? ", with password" : "") + "}";
    }
}
