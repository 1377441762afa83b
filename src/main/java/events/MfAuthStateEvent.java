package events;

/** A notice of multi-factor authentication ({@code state}) is to be shown or hidden. */
public class MfAuthStateEvent {
    public final Enum<?> state;
    public final boolean active;

    public MfAuthStateEvent(Enum<?> state, boolean active) {
        this.state = state;
        this.active = active;
    }
}
