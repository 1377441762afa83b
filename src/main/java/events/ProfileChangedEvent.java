package events;

/** The active profile changed. */
public class ProfileChangedEvent {
}
