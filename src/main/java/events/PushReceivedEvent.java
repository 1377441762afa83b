package events;

/** A push message arrived; {@code message} holds its body. */
public class PushReceivedEvent {
    public String message;
}
