package tasks;

/**
 * Why a connection check runs; it decides whether the core is asked to check the link.
 */
public enum ReconnectReason {
    /** The VPN has just come up: the link is only watched until the coordinator answers. */
    PASSIVE_WAIT(false),
    /** The network changed under a running VPN: the core checks the link at once. */
    NETWORK_CHANGE_SEQUENCE(true),
    /** Asked for by the user (status screen) or by the CHECK_CONNECTION intent. */
    CONNECTION_CHECK_TYPE_5(true);

    /** Whether the sequence asks the core to start a check, rather than only waiting. */
    public final boolean active;

    ReconnectReason(boolean active) {
        this.active = active;
    }
}
