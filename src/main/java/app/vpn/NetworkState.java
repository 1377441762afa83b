/*
 * Takes a snapshot of the active connection when constructed: its kind (WiFi, mobile, Ethernet or
 * none), a name for the network, and its addresses in host/prefix form. Static helpers read device
 * addresses, DNS servers, connectivity and the smallest interface MTU. The address list and the
 * last pushed MTU are static, so every instance and caller shares them, and refreshNetworkInfo and
 * updateMtu hand these values to the VpnCore. equals and hashCode compare kind and name, so two
 * snapshots of the same named network compare equal.
 */
package app.vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.Utils;
import app.util2.Pair;
import util.CornerTypes;

public class NetworkState {
    public static final Logger LOG = LoggerFactory.getLogger(NetworkState.class);

    public final ConnectivityManager connectivityManager;
    /**
     * Set only when the constructor finds a WiFi connection; getWifiIps returns an empty list
     * while it is null.
     */
    public WifiManager wifiManager = null;

    /**
     * Last MTU sent to the driver by updateMtu; -1 means none has been sent yet, so the first call
     * always pushes a value.
     */
    public static int currentMtu = -1;

    static final int NO_NETWORK = 550;
    static final int NETWORK_WIFI = 551;
    static final int NETWORK_MOBILE = 552;
    static final int NETWORK_ETHERNET = 553;
    /**
     * Stays NO_NETWORK unless the constructor sees a connected WiFi, mobile (or type 45) or
     * Ethernet network; other connected types leave it here even though networkName gets a value.
     */
    public int networkType = NO_NETWORK;
    public String networkName = null;

    /**
     * Shared by all instances: a snapshot taken while disconnected does not clear it, so it keeps
     * the list stored by an earlier instance or refresh.
     */
    public static ArrayList<String> ips = new ArrayList<>();

    public final ArrayList<String> getWifiIps() {
        ArrayList<InetAddress> foundAddrs = new ArrayList<>();
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> ipv6List = new ArrayList<>();
        // Returns an empty list unless this snapshot is a WiFi connection with a WifiManager; only
        // interfaces whose names start with wlan are scanned.
        if (hasNetwork() && networkType == NETWORK_WIFI) {
            if (wifiManager == null) {
                return result;
            }

            Enumeration<NetworkInterface> interfaces;
            try {
                interfaces = NetworkInterface.getNetworkInterfaces();
            } catch (SocketException e) {
                LOG.error("Cannot get network interfaces", e);
                return result;
            }

            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();

                String ifName = iface.getName();
                if (ifName != null && ifName.startsWith("wlan")) {
                    List<InterfaceAddress> interfaceAddresses = iface.getInterfaceAddresses();
                    if (interfaceAddresses.isEmpty()) {
                        continue;
                    }

                    for (InterfaceAddress addr : interfaceAddresses) {
                        InetAddress ipAddress = addr.getAddress();
                        // Link-local addresses are dropped, so IPv6 fe80:: addresses never reach
                        // the list.
                        if (ipAddress.isLinkLocalAddress()) {
                            continue;
                        }
                        foundAddrs.add(ipAddress);

                        String host = ipAddress.getHostAddress();
                        short maskShort = addr.getNetworkPrefixLength();

                        String cidr = host + "/" + maskShort;
                        // IPv4 entries go straight into result and IPv6 entries into a side list
                        // appended at the end, so IPv4 always comes first. An IPv6 host with a
                        // scope suffix is cut at the percent sign, e.g. 2001:db8::5%wlan0 with
                        // prefix 64 becomes 2001:db8::5/64.
                        if (isIpv4String(host)) {
                            result.add(cidr);
                        } else {
                            if (host.indexOf('%') >= 0) {
                                host = host.substring(0, host.indexOf('%'));
                            }
                            ipv6List.add(host + "/" + maskShort);
                        }
                    }
                }
            }
        }

        result.addAll(ipv6List);
        return result;
    }

    /** Checks that the string is a dotted-quad IPv4 address (other than 0.0.0.0) without leading zeros. */
    private static boolean isIpv4String(String host) {
        if ("0.0.0.0".equals(host)) {
            return false;
        }
        String[] parts = host.split("\\.");
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.length() == 0 || part.length() > 1 && part.startsWith("0")) {
                return false;
            }
            try {
                // Values above 255, such as 256, fail, and non-numeric parts fail through
                // NumberFormatException.
                if (Integer.parseInt(part) > 255) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    public static void addIpv4Address(ArrayList<Pair> addrs, InetAddress inetAddress, String name) {
        if (inetAddress instanceof Inet4Address) {
            Inet4Address addr4 = (Inet4Address) inetAddress;
            if (!addr4.getHostAddress().equals("0.0.0.0")) {
                addrs.add(new Pair(name, addr4));
            }
        }
    }

    public static ArrayList<String> getDeviceIps() {
        ArrayList<InetAddress> foundAddrs = new ArrayList<>();
        ArrayList<String> ipv4List = new ArrayList<>();
        ArrayList<String> ipv6List = new ArrayList<>();
        try {
            Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();

            while (interfaces.hasNext()) {
                NetworkInterface iface = interfaces.next();

                String ifName = iface.getName();
                // Interfaces with no name or a name starting with tun are skipped; loopback and
                // link-local addresses are skipped below.
                if (ifName == null || ifName.startsWith("tun")) {
                    continue;
                }

                for (InterfaceAddress addr : iface.getInterfaceAddresses()) {
                    InetAddress inetAddress = addr.getAddress();
                    if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {
                        continue;
                    }
                    foundAddrs.add(inetAddress);

                    String host = inetAddress.getHostAddress();
                    short mask = addr.getNetworkPrefixLength();

                    String cidr = host + "/" + mask;
                    // Same output form as getWifiIps: IPv4 entries first, then IPv6 entries with
                    // any percent-suffixed scope removed, each written as host/prefix.
                    if (inetAddress instanceof Inet4Address) {
                        ipv4List.add(cidr);
                    } else {
                        Inet6Address ip6 = (Inet6Address) inetAddress;
                        if (host.indexOf('%') >= 0) {
                            host = host.substring(0, host.indexOf('%'));
                        }
                        ipv6List.add(host + "/" + mask);
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Cannot get device ip", e);
        }

        ipv4List.addAll(ipv6List);
        return ipv4List;
    }

    /**
     * Returns minimal MTU setting value for running interfaces of device.
     * @return calculated MTU value
     */
    public static int getMinimalMtu() {
        // Starting at 1500 caps the result: only positive MTUs below 1500 on interfaces that are
        // up can lower it. With up interfaces at 1500, 1400 and 1280 the result is 1280; with none
        // below 1500 it stays 1500.
        int minMtu = 1500;
        String interfaceName = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();
                if (!iface.isUp()) {
                    continue;
                }

                int mtu = iface.getMTU();
                if (mtu > 0 && mtu < minMtu) {
                    minMtu = mtu;
                    interfaceName = iface.getName();
                    LOG.debug("Taking MTU from interface {}: {}", interfaceName, minMtu);
                }
            }
        } catch (SocketException e) {
            // If listing interfaces fails, the smallest value found so far (1500 when none) is
            // returned.
            LOG.error("Cannot discover MTU", e);
            return minMtu;
        }

        if (interfaceName != null) {
            LOG.info("Got minimal MTU {} from interface {}", minMtu, interfaceName);
        }
        return minMtu;
    }

    /**
     * Collects the DNS servers of every network ConnectivityManager knows, not just the active
     * one, in network order and without removing duplicates. Returns an empty list when the
     * service or the network list is missing.
     */
    public static ArrayList<String> getDnsServers(Context context) {
        ArrayList<InetAddress> foundAddrs = new ArrayList<>();
        ArrayList<String> result = new ArrayList<>();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = (cm != null) ? cm.getAllNetworks() : null;
        if (networks == null) {
            LOG.error("Network list is empty");
            return result;
        }

        for (int i = 0; i < networks.length; i++) {
            LinkProperties linkProperties = cm.getLinkProperties(networks[i]);
            if (linkProperties != null) {
                foundAddrs.addAll(linkProperties.getDnsServers());
            }
        }

        for (InetAddress addr : foundAddrs) {
            result.add(addr.getHostAddress());
        }

        return result;
    }

    /**
     * False when the connectivity service is unavailable or there is no active network; otherwise
     * the active network's connected state.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return activeNetwork.isConnected();
            }
        }
        return false;
    }

    /**
     * Pushes the current minimal MTU to the driver only when it differs from the last pushed
     * value. On a first call that finds 1400, currentMtu goes from -1 to 1400 and
     * setDriverMTU(1400) runs; a later call that still finds 1400 skips the driver.
     * virtualInterfaceMtu is only logged.
     */
    public static Integer updateMtu(VpnCore driver) {
        int virtualInterfaceMtu = 1500;
        int realInterfaceMtu = getMinimalMtu();

        LOG.trace("updateMTU: defaultMTU = {}, currentMTU = {}, minMTU = {}",
                virtualInterfaceMtu, currentMtu, realInterfaceMtu);
        if (realInterfaceMtu != currentMtu) {
            LOG.info("Changing MTU {} → {}", currentMtu, realInterfaceMtu);
            currentMtu = realInterfaceMtu;
            driver.setDriverMTU(currentMtu);
        } else {
            LOG.trace("MTU change is not required");
        }

        return currentMtu;
    }

    /**
     * The whole snapshot is built here; fields keep their defaults when there is no connectivity
     * service or the active network is not connected.
     */
    public NetworkState(Context context) {
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        getDnsServers(context);

        if (connectivityManager != null) {
            Network networkInfo = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = null;
            try {
                networkCapabilities = connectivityManager.getNetworkCapabilities(networkInfo);
            } catch (Exception e) {
                LOG.error("Cant get network capabilities", e);
            }
            if (networkCapabilities != null) {
                int downSpeed = networkCapabilities.getLinkDownstreamBandwidthKbps();
                int upSpeed = networkCapabilities.getLinkUpstreamBandwidthKbps();
            }

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                int type = activeNetwork.getType();
                LOG.debug("Connected network: type = {}({}), subtype = {}({}), reason = {}, extra = {}",
                        type,
                        activeNetwork.getTypeName(),
                        activeNetwork.getSubtype(),
                        activeNetwork.getSubtypeName(),
                        activeNetwork.getReason(),
                        activeNetwork.getExtraInfo());
                // The subtype name is the starting name; the WiFi and Ethernet branches replace
                // it, and the mobile branch keeps it unless it is empty.
                networkName = activeNetwork.getSubtypeName();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    String ssid = wifiInfo.getSSID().replace("\"", "");

                    String dhcpInfo = "";
                    DhcpInfo dhcp = wifiManager.getDhcpInfo();
                    if (dhcp != null) {
                        // Folds the DHCP lease's address, server, gateway and both DNS fields into
                        // one hash (seed 7, multiplier 31), shown in hex after a marker prefix, so
                        // a changed lease changes networkName. With ipAddress 1 and the rest 0: h2
                        // = 31 + 7 = 38, the later steps add 0, and the hex text is 26.
                        int h1 = 7;
                        int h2 = 31 * dhcp.ipAddress + h1;
                        int h3 = 31 * dhcp.serverAddress + h2;
                        int h4 = 31 * dhcp.gateway + h3;
                        int h5 = 31 * dhcp.dns1 + h4;
                        int h6 = 31 * dhcp.dns2 + h5;
                        dhcpInfo = "\u16c9dhcp:" + Integer.toHexString(h6);
                    } else {
                        dhcpInfo = "\u16c9no-dhcp";
                    }

                    String unknownSsid = "<unknown ssid>";

                    String wifiName = "";
                    // When the SSID reads as <unknown ssid>, the network's extra info with quotes
                    // removed (or an empty string if there is none) stands in. Otherwise the name
                    // is built by CornerTypes.withSeparator from the SSID and "/", with the BSSID
                    // appended.
                    if (unknownSsid.equals(ssid)) {
                        String extraInfo = activeNetwork.getExtraInfo();
                        if (extraInfo != null)
                            wifiName = extraInfo.replaceAll("\"","");
                        LOG.warn("Replacing ❮unknown ssid❯ with {}",wifiName);
                    } else {
                        wifiName = CornerTypes.withSeparator(ssid, "/").append(wifiInfo.getBSSID()).toString();
                    }

                    LOG.info("Generated network name: {}{}", wifiName, dhcpInfo);
                    networkName = wifiName + dhcpInfo;
                    networkType = NETWORK_WIFI;
                    ips = getWifiIps();
                } else if (type == ConnectivityManager.TYPE_MOBILE || type == 45) {
                    networkType = NETWORK_MOBILE;
                    ips = getDeviceIps();
                    if (networkName == null || "".equals(networkName))
                        networkName = "Mobile";
                } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                    networkType = NETWORK_ETHERNET;
                    ips = getDeviceIps();
                    // Ethernet takes its name from the extra info, which may be null; equals then
                    // cannot match two separate such snapshots.
                    networkName = activeNetwork.getExtraInfo();
                }
            }

            NetworkInfo nfi = connectivityManager.getActiveNetworkInfo();
            if (nfi != null) {
                LOG.debug("NetworkInfo: extra : {}", nfi.getExtraInfo());
            }
        }
    }

    public final boolean hasNetwork() {
        return networkType != NO_NETWORK;
    }

    public final String describe() {
        switch (networkType) {
            case NETWORK_MOBILE :
                if ("Mobile".equals(networkName))
                    return String.format("Mobile [%s]", ips);
                return String.format("Mobile: %s [%s]", networkName, ips);
            case NETWORK_WIFI :{
                return String.format("WiFi: %s [%s]", networkName, ips);
            }
            case NETWORK_ETHERNET :
                return String.format("Ethernet: %s [%s]", networkName, ips);
            case NO_NETWORK :
            default:
                return "DISCONNECTED";
        }
    }

    @Override
    public final String toString() {
        return describe();
    }


    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        NetworkState ns = (NetworkState) obj;
        if (networkType != ns.networkType) {
            return false;
        }
        // A non-empty name decides the result by itself. With no name, two NO_NETWORK snapshots
        // are equal, and any other nameless pair of the same type is logged and treated as
        // different.
        if (networkName != null && !networkName.isEmpty()) {
            return networkName.equals(ns.networkName);
        }

        if (networkType == NO_NETWORK && networkType == ns.networkType)
            return true;

        String hash = Utils.getClassNameAndHashCode(this);
        LOG.error("Cannot compare networks {} and {}!", hash, obj);
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * type + name hash, with a null name counted as 0; a nameless NO_NETWORK
        // snapshot hashes to 550 * 31 = 17050.
        int result = networkType;
        result = 31 * result + (networkName != null ? networkName.hashCode() : 0);
        return result;
    }

    public final void refreshNetworkInfo(VpnCore driver) {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            LOG.debug("NetworkInfo: extra : {}", activeNetwork.getExtraInfo());
        }

        // Only a WiFi snapshot re-reads its wlan addresses; for other types the stored list is
        // reused. An empty list falls back to all device addresses before the array is passed to
        // the driver.
        if (networkType == NETWORK_WIFI) {
            ips = getWifiIps();
        }
        if (ips.isEmpty()) {
            LOG.debug("Wifi IP is not detected");
            ips = getDeviceIps();
        }
        LOG.debug("Device IPs: {}", ips);
        driver.setNetworkInfo(ips.toArray(new String[0]));
    }
}
