package events;

/** The licence notice: shown with the message while {@code show} (also read as {@code active}). */
public class LicenseEvent {
    public final String message;
    public final boolean show;
    public final boolean active;

    public LicenseEvent(String message, boolean show) {
        this.message = message;
        this.show = show;
        this.active = show;
    }
}
