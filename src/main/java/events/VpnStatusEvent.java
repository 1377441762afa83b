package events;

/** The status screen asks for the VPN state: 1 when no start was requested, 2 when it was. */
public class VpnStatusEvent {
    public final int kind;

    public VpnStatusEvent(int kind) {
        this.kind = kind;
    }
}
