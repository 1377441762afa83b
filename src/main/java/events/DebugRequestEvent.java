package events;

/** Asks for the debug information to be collected. */
public class DebugRequestEvent {
}
