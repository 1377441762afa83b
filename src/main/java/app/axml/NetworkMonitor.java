/*
 * Watches the device network for the VPN client: it finds host addresses that fall inside tunnel
 * subnets, checks that tun0 has routes, and installs connectivity monitoring once per process.
 * observeConnectivity sets up a broadcast subscription, a default network callback and a
 * SimSubscriptionThread. That thread fills the static SIM manager and listener lists and reads
 * connectivityCallback, so the callback must be assigned before the thread starts. The returned
 * stream comes from the static MonitorLock observable, shared by all callers.
 */
package app.axml;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.async.SwitchDispatcher;

import app.callbacks.ContextConsumer;
import io.reactivex.disposables.Disposable;
import app.holders.Holders;
import app.network.CommandLogSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import app.stream.MonitorLock;
import app.util2.Pair;
import app.vpn.IpAddressUtils;
import app.vpn.NetworkState;

import net.ixrino.NetworkStateCallback;

import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;


public final class NetworkMonitor extends NetworkState {
    public static final Logger LOG2 = LoggerFactory.getLogger(NetworkMonitor.class);
    public static final MonitorLock lock = new MonitorLock();
    public static NetworkStateCallback connectivityCallback;
    public static Disposable connectivitySubscription = null;
    public static Disposable networkSubscription;
    public static final ArrayList simManagers = new ArrayList();
    public static final ArrayList simListeners = new ArrayList();

    public NetworkMonitor(Context ctx) {
        super(ctx);
    }

    /**
     * tunnels holds flat pairs: the network address at each even index and its mask at the next
     * odd index, both as unsigned 32-bit values in longs. Each collision is logged on its own, and
     * all of them are reported in one journal event.
     */
    public static void checkTunnelCollisions(Context service, long[] tunnels) {
        ArrayList routes = new ArrayList();
        ConnectivityManager connectivityManager = (ConnectivityManager) service.getSystemService("connectivity");
        Network[] networks = connectivityManager == null ? null : connectivityManager.getAllNetworks();
        if (networks == null) {
            LOG.error("Network list is empty");
        } else {
            for (Network network : networks) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                if (linkProperties != null) {
                    String ifName = linkProperties.getInterfaceName();
                    // Tunnel interfaces are skipped so the VPN's own addresses are not compared
                    // with its tunnels.
                    if (ifName != null && !ifName.startsWith("tun")) {
                        // Labels name the interface and the address kind, e.g. "wlan0 DHCP
                        // GATEWAY", and appear in the conflict logs.
                        String ip = ifName.concat(" DHCP IP");
                        String gw = ifName.concat(" DHCP GATEWAY");
                        String dns = ifName.concat(" DHCP DNS");

                        for (LinkAddress l : linkProperties.getLinkAddresses()) {
                            addIpv4Address(routes, l.getAddress(), ip);
                        }
                        for (RouteInfo l : linkProperties.getRoutes()) {
                            addIpv4Address(routes, l.getGateway(), gw);
                        }
                        for (InetAddress l : linkProperties.getDnsServers()) {
                            addIpv4Address(routes, l, dns);
                        }
                    }
                }
            }
        }
        Logger logger = LOG2;
        logger.trace("{}", routes);
        StringBuilder shortLog = new StringBuilder();
        // Entries are Pairs of label and address, and the cast requires each address to be an
        // Inet4Address.
        for (Pair entry : (ArrayList<Pair>) routes) {
            String hostAddr = ((Inet4Address) entry.second).getHostAddress();
            long[] octets = new long[4];
            String[] parts = hostAddr.split("\\.");
            for (int i = 0; i < 4; i++) {
                octets[i] = Long.valueOf(parts[i]);
            }
            long hostLong = (octets[0] << 24) + (octets[1] << 16) + (octets[2] << 8) + octets[3];

            for (int i = 0; i < tunnels.length; i += 2) {
                long netmask = tunnels[i];
                long mask = tunnels[i + 1];
                if ((mask & hostLong) == netmask) {
                    logger.error("Conflict detected: {}:{} vs {}/{}", new Object[]{
                            entry.first,
                            hostAddr, IpAddressUtils.toIpString(netmask),
                            IpAddressUtils.toIpString(mask)});
                    if (shortLog.length() > 0) {
                        shortLog.append(", ");
                    }
                    // The short form joins "label:address" entries with ", " for the journal
                    // event.
                    shortLog.append((String) entry.first).append(":").append(hostAddr);
                }
            }
        }
        if (shortLog.length() > 0) {
            MonitoringJournal.addEvent(MonitoringEventType.TUNNELS_COLLISION, shortLog.toString());
        }
    }

    /**
     * Returns true when the active network has more than two routes, or when the routing table
     * lists more than two tun0 lines or a tun0 default route. Returns false when the manager,
     * network or link properties are unavailable.
     */
    public static boolean checkTunRoute(Context context, boolean silent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            LOG2.error("connectivityManager == null");
            return false;
        }
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            LOG2.error("network == null");
            return false;
        }
        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
        if (linkProperties == null) {
            LOG2.error("linkProperties == null");
            return false;
        }
        // More than two routes on the active network counts as enough without running the shell
        // command.
        if (linkProperties.getRoutes().size() > 2) {
            LOG2.trace("TUN_ROUTE OK/ng");
            return true;
        }
        ArrayList routes = new ArrayList();
        String cmd = "ip route list table all";
        // Reads the full routing table from the ip tool; a null result leaves the list empty, so
        // the method ends with false.
        String res = new CommandLogSource("tun_routing", new ProcessBuilder(cmd.split(" "))).readOutput();
        if (res == null) {
            LOG2.error("Failed to run command: {}. Don't try to run it again", cmd);
        } else {
            int i = 0;
            String[] split = res.split("\n");
            for (String ln : split) {
                if (ln.contains("tun0")) {
                    routes.add(ln);
                    i++;
                    // silent only suppresses the per-line trace; matching lines are still
                    // collected.
                    if (!silent)
                        LOG2.trace("TUN_ROUTE[{}]: {}", Integer.valueOf(i), ln);
                }
            }
        }
        if (routes.size() > 2) {
            LOG2.trace("TUN_ROUTE OK");
            return true;
        }
        // With at most two tun0 lines, one that starts with "default" still counts as a working
        // route.
        Iterator it = routes.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).startsWith("default")) {
                LOG2.trace("TUN_ROUTE OK:default gw");
                return true;
            }
        }
        LOG2.error("TUN_ROUTE is EMPTY");
        return false;
    }

    public static Observable observeConnectivity(Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // Double-checked under the class lock, so concurrent first calls install the receiver,
        // callback and SIM thread only once.
        if (connectivitySubscription == null) {
            synchronized (NetworkMonitor.class) {
                if (connectivitySubscription == null) {
                    Observable observable = Y0.b
                            .a(context, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                            .doOnNext(new SwitchDispatcher(24));
                    Scheduler sched = Holders.firstLazy;
                    // Broadcast items are subscribed and observed on Holders.firstLazy; the stored
                    // disposable also serves as the installed marker checked above.
                    connectivitySubscription = observable.subscribeOn(sched).observeOn(sched).subscribe(new ContextConsumer(appContext, 2), new SwitchDispatcher(25));
                    LOG2.debug("Network connectivity intent receiver installed");
                    connectivityCallback = new NetworkStateCallback(appContext);
                    try {
                        connectivityManager.registerDefaultNetworkCallback(connectivityCallback);
                        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                        int nsim = tm.getPhoneCount();
                        LOG2.info("SIM count = {}", Integer.valueOf(nsim));
                        // The thread registers one listener per SIM slot reported by
                        // getPhoneCount.
                        new SimSubscriptionThread(nsim, tm).start();
                    } catch (Exception e) {
                        LOG2.error("Failed to install network callback!", e);
                    }
                }
            }
        }
        // Each call builds a new chain: distinctUntilChanged drops repeated equal values, and
        // share lets concurrent subscribers use one upstream subscription. TaskRunnable(0) logs
        // when that upstream is disposed after the last subscriber leaves.
        return lock.doOnNext(new SwitchDispatcher(26)).
                distinctUntilChanged().
                doOnDispose(new TaskRunnable(0)).
                share();
    }
}
