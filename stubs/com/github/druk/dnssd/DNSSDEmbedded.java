// Stand-in: com.github.druk.dnssd.DNSSDEmbedded (dnssd, not served; its native mDNS library is not
// to be had). Only nativeExit, which app.ui.nav.DeferredTask calls: with no embedded daemon
// started there is nothing to stop.
package com.github.druk.dnssd;

public final class DNSSDEmbedded {
    private DNSSDEmbedded() {
    }

    public static void nativeExit() {
    }
}
