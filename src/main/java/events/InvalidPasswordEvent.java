package events;

/** The VPN could not start: the password was wrong. */
public class InvalidPasswordEvent {
}
