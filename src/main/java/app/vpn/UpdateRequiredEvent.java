package app.vpn;

/**
 * Posted on the bus when the installed keys need an update; the service then stops iplircfg and
 * goes to PREPARE_KEYS_UPGRADING while the VPN is active.
 */
public final class UpdateRequiredEvent {
}
