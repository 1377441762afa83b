package events;

/**
 * A step of the VPN service ended ({@code type}), with what it hands on. The service's state
 * handler takes it as the DoneEvent it is: the step is its state code, what it hands on (a
 * password or message, if any) its message.
 */
public class ServiceStateEvent extends DoneEvent {
    public final int type;
    public final Object data;

    public ServiceStateEvent(int type, Object data) {
        super(type, data instanceof CharSequence ? data.toString() : null);
        this.type = type;
        this.data = data;
    }
}
