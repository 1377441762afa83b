package app.vpn;

import android.content.Context;
import android.net.VpnService;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.vpn.state.ServerType;
import app.vpn.util.VpnEnumUtils;

/**
 * Contains methods for setting DNS and routing ability for VPN services.
 */
public abstract class VpnDnsConfigurator {
    public static final Logger LOG = LoggerFactory.getLogger(VpnDnsConfigurator.class);

    /** Fake DNS server address routed into the tunnel. */
    private static final String FAKE_DNS_SERVER = "11.254.254.254";
    /** Private DNS servers reported by the core. */
    public static List<String> privateDnsServers = new ArrayList<>();

    /**
     * Applies custom DNS and routing configuration to the VPN builder.
     * @param coreContext Android Context
     * @param driver VpnCore
     * @param iplirPrefs VpnSettings
     * @param builder VpnService.Builder
     */
    public static void configureVpnBuilder(Context coreContext, VpnCore driver, VpnSettings iplirPrefs, VpnService.Builder builder) {
        // Add fake DNS-server and a host route to it
        builder.addDnsServer(FAKE_DNS_SERVER);
        // A /32 host route sends only the fake DNS address into the tunnel.
        builder.addRoute(FAKE_DNS_SERVER, 32);
        LOG.debug("Configuration: fake DNS: {}", FAKE_DNS_SERVER);

        // Must be set before configureDnsServers, which removes these addresses from the DHCP
        // list.
        privateDnsServers = Arrays.asList(driver.getPrivateDns());

        configureDnsServers(coreContext, driver, iplirPrefs);
    }

    /**
     * Stores the driver's internet flag even when no core is set; the core is updated only when
     * present.
     */
    public static void applyInternetDnsSettings(VpnSettings iplirPrefs, VpnCore driver) {
        final boolean internetEnabled = driver.isInternet();
        LOG.info("Dns Settings: INTERNET={}", internetEnabled ? "ON" : "OFF");
        VpnEnumUtils.putBooleanPref(iplirPrefs.prefs,"resolveInternetWithPrivateDns", internetEnabled);

        VpnCore core = VpnSettings.core;
        if (core != null) {
            core.setResolveInternetWithPrivateDns(internetEnabled);
        }
    }

    /**
     * Sends the system DNS list, minus the fake and private servers, as DHCP servers, and sends
     * the disabled list separately. The order of the system list is kept.
     */
    public static void configureDnsServers(Context coreContext, VpnCore driver, VpnSettings iplirPrefs) {
        // Reads up to date network configuration
        ArrayList<String> dnsList = NetworkState.getDnsServers(coreContext);

        // If our fake DNS server is in list we should delete it
        dnsList.remove(FAKE_DNS_SERVER);
        // Also we should delete all private DNS servers obtained from server
        dnsList.removeAll(privateDnsServers);

        // Defaults to true, so IPv6 servers are dropped unless this preference is turned off.
        boolean skipIpV6DhcpDns = iplirPrefs.prefs.getBoolean("skipIpV6DhcpDns", true);
        if (skipIpV6DhcpDns) {
            // Keep only IPv4 addresses.
            ArrayList<String> newDnsList = new ArrayList<>();
            for (String dns : dnsList) {
                InetAddress ip = null;
                if (dns != null) {
                    try {
                        if (!dns.isEmpty()) {
                            ip = InetAddress.getByName(dns);
                        }
                    } catch (Exception e) {
                        // not a valid address, skipped below
                    }
                }
                // Null, empty and unparsable entries fail this check and are dropped with a
                // warning.
                if (ip instanceof Inet4Address) {
                    newDnsList.add(dns);
                } else {
                    LOG.warn("Skip address: {}", dns);
                }
            }
            dnsList = newDnsList;
        }

        // Apply proposed DNS configuration
        driver.configureDnsProxy(ServerType.DHCP_SERVERS, dnsList);
        driver.configureDnsProxy(ServerType.DISABLED_SERVERS,
                new ArrayList<>(iplirPrefs.getDisabledDnsList()));
    }
}
