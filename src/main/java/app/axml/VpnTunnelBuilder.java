/*
 * Builds the Android tun interface for the running task from routes, addresses and settings
 * supplied by the native core and app preferences. The constructor takes its collaborators from
 * the application component, and buildVpn holds a timed partial wake lock around configureTunnel.
 * configureTunnel makes up to three attempts. Each attempt closes the previous interface, fills a
 * VpnService.Builder with addresses, routes, DNS, MTU and per-app rules, and establishes it into
 * the static tunnelDescriptor shared by all instances. It then polls briefly for the TUN route.
 * Failures reach the caller as XmlDecodeException carrying an ErrorCode.
 */
package app.axml;

import di.AppGraph.Binding;
import app.core.ProfileManager;
import di.AppComponent;
import app.task.IplirdTask;
import app.vpn.DeviceIdleMonitor;
import app.vpn.ExclusionRouter;
import app.vpn.FeatureFlags;
import app.vpn.IpAddressUtils;
import app.vpn.VpnCore;
import app.vpn.VpnDnsConfigurator;
import app.vpn.VpnSettings;
import app.vpn.state.AccessControlMode;
import app.vpn.state.ErrorCode;
import app.vpn.state.TaskState;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.system.OsConstants;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.NodeRepository;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;

/**
 * Сборка защищенного канала через Android VpnService.
 */

public final class VpnTunnelBuilder {

    public static final Logger logger = LoggerFactory.getLogger(VpnTunnelBuilder.class);

    public final @NonNull VpnCore nativeConfig;
    public final @NonNull CaltaLioService service;
    public final @NonNull IplirdTask task;
    public final @NonNull VpnSettings settings;
    public final @NonNull FeatureFlags tunnelPolicy;
    public final @NonNull ProfileManager networkState;
    public final @NonNull ExclusionRouter appAccessList;
    public final @NonNull DeviceIdleMonitor wakeLockProvider;

    public int nativePort;


    /**
     * Tun интерфейс виртуальной сети.
     */
    public static ParcelFileDescriptor tunnelDescriptor = null;


    /**
     * Every collaborator comes from the application component or its binding; the exclusion router
     * and idle monitor are read through casts to javax.inject.Provider.
     */
    public VpnTunnelBuilder(@NonNull CaltaLioService service, @NonNull IplirdTask task) {
        this.service = service;
        this.task = task;

        AppComponent component = CaltaLioClientApp.getAppComponent();
        Binding binding = component.vpnCoreBinding;
        VpnCore core = binding.vpnCore();
        l4.n_2.f(core);
        this.nativeConfig = core;
        component.profileStoreProvider.get();
        l4.n_2.f(binding.coreService());
        component.tunnelControllerProvider.get();
        VpnSettings vpnSettings = binding.vpnSettings();
        l4.n_2.f(vpnSettings);
        this.settings = vpnSettings;
        FeatureFlags flags = binding.featureFlags();
        l4.n_2.f(flags);
        this.tunnelPolicy = flags;
        ExclusionRouter router = (ExclusionRouter) ((javax.inject.Provider) binding.exclusionRouterProvider).get();
        l4.n_2.f(router);
        this.appAccessList = router;
        this.networkState = (ProfileManager) component.profileManagerProvider.get();
        DeviceIdleMonitor monitor = (DeviceIdleMonitor) ((javax.inject.Provider) binding.deviceIdleMonitorProvider).get();
        l4.n_2.f(monitor);
        this.wakeLockProvider = monitor;
    }

    /**
     * Acquires a partial wake lock with a 10000 ms timeout so the device stays awake while the
     * tunnel is built; if acquiring fails, the error is logged and the build still runs.
     */
    public final void buildVpn() throws XmlDecodeException {
        PowerManager.WakeLock capture = null;
        try {
            capture = wakeLockProvider.powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "VpnClient:build_vpn"
            );
            try {
                DeviceIdleMonitor.log.trace("Acquire {} wakelock for {} ms", "VpnClient:build_vpn", 10000L);
                capture.acquire(10000L);
            } catch (Exception e) {
                DeviceIdleMonitor.log.error("Wakelock acquire exception", e);
            }
            configureTunnel();
        } finally {
            // A timed lock that has already expired reports isHeld false, so release is called
            // only while the lock is still held; releasing an unheld lock would throw.
            if (capture != null && capture.isHeld()) {
                capture.release();
                logger.trace("Wakelock released");
            }
        }
    }

    /**
     * Анбилд/билд vpn-интерфейса
     */
    public final void configureTunnel() throws XmlDecodeException {
        VpnSettings settings = this.settings;
        CaltaLioService service = this.service;
        VpnCore nativeConfig = this.nativeConfig;
        ProfileManager network = this.networkState;
        FeatureFlags policy = this.tunnelPolicy;

        // Marks the start of the whole build across all attempts, used for the total time logged
        // on return.
        long t0_ = System.nanoTime();

        // Не более трёх попыток сборки интерфейса
        for(int try_ = 0; try_ != 3; try_++) {

            // Билдим vpn-интерфейс
            long t0 = System.nanoTime();
            // Attempts are numbered 0, 1 and 2. Only two paths start another one: a
            // SecurityException from establish on attempt 0 or 1, and a TUN route that does not
            // appear in time. Every other failure throws at once.
            logger.debug("Building new VPN...");

            try {
                // Закрываем старый интерфейс
                Utils.safeClose(tunnelDescriptor);

                // Узнаем данные о сети
                ProfileInformation profile = network.profile;

                // Получаем список маршрутов
                long[] routes = nativeConfig.getRoutes();
                // Refreshed from the native core on every attempt.
                nativePort = nativeConfig.getNativePort();

                boolean default_route = false;
                TaskState state = task.state;
                // The interface is built only while the task is starting, running or suspending;
                // any other state ends the build with THREAD_INTERRUPTED.
                if (state == TaskState.TASK_STARTING
                 || state == TaskState.TASK_RUNNING
                 || state == TaskState.TASK_SUSPENDING) {
                    long t1 = System.nanoTime();
                    // Builder is an inner class of VpnService, so it is created on the service
                    // instance.
                    VpnService.Builder builder = service.new Builder();

                    // Разрешаем семейство адресов IPv6
                    builder.allowFamily(OsConstants.AF_INET6);

                    // VPN-only mode or full tunnel sends all traffic into the tunnel: default
                    // routes replace the per-network routes, and per-app rules are skipped.
                    if (network.isVpnOnlyMode()
                     || policy.isFullTunnelEnabled()) {
                        default_route=true;
                    }

                    // Полезно для диагностики
                    logger.info("PublicNetworkBlocked: {}, FullTunnelMode: {}",
                            network.isVpnOnlyMode(),
                            policy.isFullTunnelEnabled());

                    // Задаём адрес tun-интерфейса и длину префикса (по умолчанию /32)
                    String address = settings.getTunAddress();
                    String[] addressParts = address.split("/");
                    int length = addressParts.length > 1 ? Integer.parseInt(addressParts[1]) : -1;
                    builder.addAddress(address.split("/")[0], length == -1 ? 32 : length);

                    // Не полагаемся полностью на нативный код о готовности ipv6
                    try {
                        // IPv6 failures are logged and skipped so that IPv4 still works; the IPv6
                        // default route is added only after its address was accepted.
                        final String sAddress_ipv6 = nativeConfig.getNativeIpV6();
                        logger.info("Assign IpV6 {}", sAddress_ipv6);
                        builder.addAddress(sAddress_ipv6, 64);
                        if(default_route) {
                            logger.debug("Configuration: add default route ipv6");
                            builder.addRoute("::", 0);
                        }
                    } catch (Exception e){
                        logger.error("IpV6 configuring exception", e);
                    }

                    // Маршрут на собственный адрес
                    builder.addRoute(address.split("/")[0], length == -1 ? 32 : length);
                    logger.debug("Configuration: add route to my IP: {}", address);

                    // With a default route, the route list from the core is not used.
                    if(default_route) {
                        logger.debug("Configuration: add default route ipv4");
                        builder.addRoute("0.0.0.0", 0);
                    } else {
                        // Маршруты сети (пары адрес/маска)
                        ArrayList<String> v = new ArrayList<>();
                        int nrouteskipped = 0;

                        // Ограничение количества добавляемых маршрутов
                        short MAX_ROUTES = 0x3FF;
                        // Routes come as flat pairs of address and mask, so k steps by two; an
                        // odd-length array throws at routes[k + 1] and ends the build with
                        // CONFIG_ERROR.
                        for (int k = 0; k < routes.length; k += 2) {
                            long l = routes[k];
                            int mask = (int)(routes[k + 1]);

                            // Определяем, сколько бит подсети у нас (0, если маска не найдена)
                            length = 0;
                            // The prefix length is the index of the matching entry in
                            // IpAddressUtils.prefixMasks, from 0 to 32. A mask equal to
                            // prefixMasks[24] gives /24, and a mask with no match falls out at 33
                            // and becomes 0.
                            while ( length <= 32 ) {
                                if (IpAddressUtils.prefixMasks[length] == mask) break;
                                length++;
                            }
                            if (length > 32) {
                                length = 0;
                            }

                            String addr = IpAddressUtils.toIpString(l);
                            String route = String.format(Locale.US, "%s/%d" , addr, length);

                            // MAX_ROUTES is 1023 and the check runs before adding, so a route is
                            // still added while the list holds 1023 entries. At most 1024 routes
                            // are added; later ones are only counted and logged.
                            if(v.size() > MAX_ROUTES) {
                                nrouteskipped+=1;
                                logger.trace("Skip overhead route #{}: {}", nrouteskipped, route);
                                continue;
                            }

                            boolean skip_route = ("12.0.0.0".equals(addr) && !settings.prefs.getBoolean("tunnelsVirtualVisibility", false));

                            if(skip_route)
                            {
                                logger.info("Skip routing 12.0.0.0 since tunnels virtual visibility is disabled");
                                nrouteskipped+=1;
                            } else {
                                builder.addRoute(addr, length);
                                v.add(route);
                            }
                        }
                        logger.warn("Configuration: skipped {} routes!", nrouteskipped);
                        logger.debug("Configuration: added {} routes: {}", v.size(), v.toString());
                    }

                    Arrays.asList(nativeConfig.getPrivateDomains());
                    new NodeRepository();

                    // VpnDnsConfigurator sets DNS on the same builder. The search suffix from core
                    // settings is added only when present and when the dnsResolveShortNames
                    // preference, which defaults to true, allows it.
                    VpnDnsConfigurator.configureVpnBuilder(service, nativeConfig, settings, builder);
                    String dns_suffix = VpnSettings.core.getStringSetting(6);
                    if(dns_suffix != null) {
                        if (settings.prefs.getBoolean("dnsResolveShortNames", true))
                            builder.addSearchDomain(dns_suffix);
                    }

                    int mtu = settings.getTunMtu();
                    logger.debug("Configuration: tun MTU = {}", mtu);
                    builder.setMtu(mtu);

                    // The state is read again right before establish, since the task may have
                    // stopped while the builder was being configured; the resulting
                    // THREAD_INTERRUPTED is not retried.
                    TaskState currentState = task.state;
                    if (currentState != TaskState.TASK_STARTING
                        && currentState != TaskState.TASK_RUNNING
                        && currentState != TaskState.TASK_SUSPENDING) {
                        // Задача больше не запущена, интерфейс не нужен
                        throw new XmlDecodeException(ErrorCode.THREAD_INTERRUPTED);
                    }

                    // Формируем название сессии.
                    String session = "caltalio";
                    // The session name stays "caltalio" when there is no profile.
                    if (null != profile) {
                        session = profile.getNetworkName();
                    }

                    // Составляем список только разрешенных или запрещенных приложений исходя из настроек
                    // ограничения доступа к приложениям.
                    // Ограничение не применяется в режиме ALL и при маршруте по умолчанию.
                    AccessControlMode mode = settings.getAccessControlMode();

                    if (AccessControlMode.ALL == mode || default_route) {
                        logger.debug("Apps access control is disabled (PublicNetworkBlocked={}, FullTunnelModeEnabled={})",
                                network.isVpnOnlyMode(),
                                policy.isFullTunnelEnabled());
                    } else {
                        Set<String> allowed_apps = this.appAccessList.getAllowedPackages();
                        // Cases follow AccessControlMode ordinals 1 and 2, so reordering that enum
                        // changes which rule is applied. Both cases use the set from
                        // getAllowedPackages: ordinal 1 lets only these apps into the tunnel, and
                        // ordinal 2 keeps them out.
                        switch (mode.ordinal()) {
                            case 1:
                                logger.info("Allowed apps: {}", allowed_apps.toString());
                                for (String app: allowed_apps)
                                {
                                    // addAllowedApplication throws
                                    // PackageManager.NameNotFoundException for a package that is
                                    // not installed, which ends the build with CONFIG_ERROR.
                                    builder.addAllowedApplication(app);
                                }

                                // Добавляем пакет клиента
                                builder.addAllowedApplication("ru.caltalio.client");
                                break;
                            case 2:
                                logger.info("Disallowed apps: {}", allowed_apps.toString());
                                for (String app: allowed_apps)
                                {
                                    builder.addDisallowedApplication(app);
                                }
                                break;
                            default: logger.debug("Unknown apps access control mode: {}", mode);
                                break;
                        }
                    }

                    long t3 = System.nanoTime();
                    try {
                        // Создаём tun-интерфейс
                        if (null == (tunnelDescriptor = builder.setSession(session).establish())) {
                            // establish returns null when the app is not prepared as the VPN, for
                            // example after its VPN permission was revoked.
                            logger.error("TUN config error");
                            throw new XmlDecodeException(ErrorCode.VPNBUILD_REVOKE_VPN_PERMISSIONS);
                        }
                    } catch (SecurityException sexcp) {
                        if (sexcp.getMessage().contains("INTERACT_ACROSS_USERS")) {
                            logger.error("INTERACT_ACROSS_USERS exception caught! Disabling apps access control!", sexcp);
                            settings.setAppAccessControlMode(AccessControlMode.ALL, true);
                        }
                        tunnelDescriptor = null;
                        if (try_ == 2) {
                            throw new XmlDecodeException(ErrorCode.CONFIG_ERROR);
                        }
                        // Интерфейс не создан, следующая попытка
                        continue;
                    }

                    logger.debug("VPN established!");
                    long t4 = System.nanoTime();
                    // Timings are nanoTime differences divided by 1000000 to give ms; the total is
                    // also written to both journals.
                    logger.debug("TIME: iplir     : {} ms", (t1 - t0) / 1000000);
                    logger.debug("TIME: config    : {} ms", (t3 - t1) / 1000000);
                    logger.debug("TIME: establish : {} ms", (t4 - t3) / 1000000);
                    logger.debug("TIME: total     : {} ms", (t4 - t0) / 1000000);
                    Journal.addEvent(JournalEventType.VPN_ESTABLISHED, ((t4 - t0) / 1000000) + " ms");
                    MonitoringJournal.addEvent(MonitoringEventType.VPN_ESTABLISHED,
                            ((t4 - t0) / 1000000) + " ms");
                } else {
                    throw new XmlDecodeException(ErrorCode.THREAD_INTERRUPTED);
                }
            } catch (XmlDecodeException e) {
                // An XmlDecodeException passes through with its own code, and any other exception
                // becomes CONFIG_ERROR; neither is retried.
                throw e;
            } catch (Exception e) {
                logger.error("VPN build undefined error: {}", e.getMessage(), e);
                throw new XmlDecodeException(ErrorCode.CONFIG_ERROR);
            }

            // Ждём, пока появится TUN_ROUTE
            if ((tunnelDescriptor != null)) {
                // Polls for the TUN route every 100 ms, checking at dt 0, 100, 200, 300 and 400.
                // At 500 it gives up and lets the loop build the interface again, which closes
                // this one first.
                long dt = 0;
                while (dt < 500) {
                    logger.trace("TUN_ROUTE @ {}:", dt);
                    if (NetworkMonitor.checkTunRoute(service, false)) {
                        logger.debug("TIME: build vpn : {} ms", (System.nanoTime() - t0_) / 1000000);
                        return;
                    }

                    logger.trace("TUN_ROUTE is EMPTY, waiting...");
                    try {
                        Thread.sleep(100);
                        dt += 100;
                    } catch (InterruptedException e) {
                        logger.error("Thread.sleep() interrupted", e);
                        // The interrupt flag is restored before the build is abandoned with
                        // THREAD_INTERRUPTED.
                        Thread.currentThread().interrupt();
                        throw new XmlDecodeException(ErrorCode.THREAD_INTERRUPTED);
                    }
                }
                logger.error("TUN_ROUTE is not configured, recreating VPN...");

            }

        }// конец for()

        // Reached only when the third attempt established a tunnel but the TUN route never
        // appeared; that tunnel stays in place and the method returns normally.
        logger.error("TUN_ROUTE is not configured, unfortunately, keep going");
        logger.debug("TIME: build vpn : {} ms", (System.nanoTime() - t0_) / 1000000);
    }
}
