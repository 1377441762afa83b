package bus;

/** The event bus refused a request (EventHub). */
public class EventHubException extends RuntimeException {
    public EventHubException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
