package events;

/** The tunnel settings changed. */
public class TunnelsChangedEvent {
}
