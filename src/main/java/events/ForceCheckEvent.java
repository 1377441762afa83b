package events;

/** Asks the service to check the transport connection now. */
public class ForceCheckEvent {
}
