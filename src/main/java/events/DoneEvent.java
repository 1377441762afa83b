package events;

/** The VPN connection reached a state ({@code stateCode}); {@code message} comes with it. */
public class DoneEvent {
    public final int stateCode;
    public final String message;

    public DoneEvent(int stateCode, String message) {
        this.stateCode = stateCode;
        this.message = message;
    }
}
