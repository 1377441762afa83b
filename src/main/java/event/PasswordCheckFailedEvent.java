package event;

/** The password check of the keys failed. */
public class PasswordCheckFailedEvent {
}
