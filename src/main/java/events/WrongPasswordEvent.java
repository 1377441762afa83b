package events;

/** The password entered for the keys was wrong. */
public class WrongPasswordEvent {
}
