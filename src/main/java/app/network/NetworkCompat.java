package app.network;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.axml.NetworkMonitor;

/**
 * The network monitor's handling on Android 9 (API 28) only (SwitchDispatcher kind 26, on every
 * connectivity event): it logs whether the event carries a network.
 */
public final class NetworkCompat {
    public static final Logger LOG = LoggerFactory.getLogger(NetworkCompat.class);

    private NetworkCompat() {
    }

    public static void handle(NetworkMonitor networkMonitor) {
        LOG.trace("API 28 network event, network present: {}", networkMonitor.hasNetwork());
    }
}
