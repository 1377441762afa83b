package events;

/**
 * Asks the UI to start the VPN. {@code loggedIn} is true when the start needs no password from
 * the user (keys were just installed); false when the user must log in first.
 */
public class StartVpnEvent {
    public boolean loggedIn;

    @Override
    public String toString() {
        return "StartVpnEvent{loggedIn=" + loggedIn + "}";
    }
}
