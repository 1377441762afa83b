package events;

import android.net.NetworkCapabilities;

import ru.meldator.vipnetandroidclient.connectivity.NetworkConnectivityEvent;

/**
 * Base of the connectivity events posted on the bus, and the factory of the connectivity events
 * that the network callback reports.
 */
public class NetworkConnectivityEvents {

    public NetworkConnectivityEvents() {
    }

    /**
     * The event for a network with these capabilities (null for a lost network): valid when the
     * network is validated, with its link bandwidths.
     */
    public static NetworkConnectivityEvent create(NetworkCapabilities capabilities, int transportId, int signalStrengthPercent) {
        boolean valid = false;
        int upKbps = 0;
        int dnKbps = 0;
        if (capabilities != null) {
            valid = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            upKbps = capabilities.getLinkUpstreamBandwidthKbps();
            dnKbps = capabilities.getLinkDownstreamBandwidthKbps();
        }
        return new NetworkConnectivityEvent(transportId, transportOf(transportId), valid, signalStrengthPercent, upKbps, dnKbps, new java.util.Date());
    }

    private static net.ixrino.TransportType transportOf(int transportId) {
        for (net.ixrino.TransportType type : net.ixrino.TransportType.values()) {
            if (type.id == transportId) {
                return type;
            }
        }
        return net.ixrino.TransportType.UNKNOWN;
    }
}
