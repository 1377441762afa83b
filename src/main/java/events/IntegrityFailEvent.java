package events;

/** The integrity check of the app or its core failed; {@code source} names the check. */
public class IntegrityFailEvent {
    public final String source;

    public IntegrityFailEvent(String source) {
        this.source = source;
    }
}
