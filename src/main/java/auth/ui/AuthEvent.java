package auth.ui;

/** An event of multi-factor authentication for the status screen. */
public class AuthEvent {
}
