package events;

/** A step of the VPN service ended ({@code type}), with what it hands on. */
public class ServiceStateEvent {
    public final int type;
    public final Object data;

    public ServiceStateEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
