package auth.ui;

/** Multi-factor authentication is in its cooldown; the status screen tells the user. */
public class AuthCooldownEvent {
}
