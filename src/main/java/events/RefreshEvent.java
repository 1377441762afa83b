package events;

/** Asks the screens to read their state again. */
public class RefreshEvent {
    public final int kind;

    public RefreshEvent(int kind) {
        this.kind = kind;
    }
}
