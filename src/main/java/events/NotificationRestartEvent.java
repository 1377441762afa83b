package events;

/** The status notification must be built again. */
public class NotificationRestartEvent {
}
