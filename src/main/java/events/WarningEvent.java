package events;

/** The warning notice: shown with the message while {@code show} (also read as {@code active}). */
public class WarningEvent {
    public final String message;
    public final boolean show;
    public final boolean active;

    public WarningEvent(String message, boolean show) {
        this.message = message;
        this.show = show;
        this.active = show;
    }
}
