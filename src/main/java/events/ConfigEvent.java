package events;

/** The VPN configuration changed and must be applied again (reconfigure). */
public class ConfigEvent {
    public final String reason;

    public ConfigEvent(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ConfigEvent{" + reason + "}";
    }
}
