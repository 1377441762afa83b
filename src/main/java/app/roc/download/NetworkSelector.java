/*
 * A one-argument predicate that maps a NetworkMonitor event to whether it reports a network;
 * instance is the shared copy used in place of new objects.
 */
package app.roc.download;

import app.axml.NetworkMonitor;
import app.vpn.NetworkState;

public final class NetworkSelector extends R4.j_2 implements Q4.l {
    public static final NetworkSelector instance = new NetworkSelector(1);

    public NetworkSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p) {
        // Passing anything other than a NetworkMonitor makes this cast throw ClassCastException.
        NetworkState network = (NetworkMonitor) p;
        R4.i.f(network, "network");
        return Boolean.valueOf(network.hasNetwork());
    }
}
