package event;

/** The power save mode of the device ({@code key} names the setting it is shown under). */
public class PowerSaveEvent {
    public final String key;
    public final boolean enabled;

    public PowerSaveEvent(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }
}
