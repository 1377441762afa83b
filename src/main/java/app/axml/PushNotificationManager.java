/*
 * Drives registration of this device with a push notification server. The constructor subscribes
 * to connection-state and VPN-status streams, handing their events to PushRxHandler, and registers
 * a notification listener that onEventAsync later adds or removes. When registration is due,
 * createPushClient picks a server through findPushServerAddress and builds a client for the own
 * node id. startRegistration then runs the register call with timed retries. pushClient,
 * registrationSubscription, registrationSkipped and the static clientStale are shared with
 * PushRxHandler, which reads and updates them.
 */
package app.axml;

import android.content.Context;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.common.PoliciesHelper;
import di.AppComponent;
import app.core.AppInitializer;
import app.core.VpnController;
import di.AppGraph.Binding;
import events.TaskStatusEvent;
import app.ui.checkdst.ConsumerAction;
import app.vpn.VpnStatusStore;
import app.vpn.state.ServiceName;
import app.vpn.state.VpnStatus;
import text.DeviceUtils;
import vpn.tasks.IpAddresses;
import vpn.tasks.ServiceRecord;
import vpn.tasks.TaskType;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetcomm.push_notifications.PushNotificationClient;

public final class PushNotificationManager {
    public static final Logger log = LoggerFactory.getLogger(PushNotificationManager.class);
    /**
     * Created once per manager and used only by startRegistration, wrapped for subscribeOn.
     */
    public final ExecutorService executor;
    public final PoliciesHelper listener;
    public final Context context;
    public final VpnController appConfig;
    public final VpnStatusStore core;
    public PushRegistrationClient pushClient;
    public io.reactivex.disposables.Disposable registrationSubscription;
    /**
     * Set by PushRxHandler when a CONNECTED event arrives outside the active states. The next
     * RUNNING status uses it to retry registration.
     */
    public boolean registrationSkipped;
    /**
     * Static, so shared by all instances. When true, the next CONNECTED handling builds a new
     * client and resets it to false.
     */
    public static boolean clientStale = false;

    public PushNotificationManager(P3.c_2 statusChanges) {
        this.executor = Executors.newSingleThreadExecutor();
        this.registrationSkipped = false;
        AppComponent component = CaltaLioClientApp.getComponent();
        Binding adkBinding = component.binding;

        Context applicationContext = adkBinding.getContext();
        l4.n_2.f(applicationContext);
        this.context = applicationContext;

        l4.n_2.f(adkBinding.getSettings());

        this.appConfig = (VpnController) component.vpnControllerProvider.get();

        VpnStatusStore statusStore = adkBinding.getAccount();
        l4.n_2.f(statusStore);
        this.core = statusStore;

        b4.c_2.c().k(0, this, false);

        // Connection events reach PushRxHandler kind 0; errors go to RxHandler kind 4.
        statusChanges
            .observeOn(A4.f_2.c)
            // Converting events to connection state
            .map(new RxHandler(0))
            // Skipping the CHECKING state
            .filter(new RxHandler(3))
            // Distinct until changed
            .distinctUntilChanged()
            .subscribe(new PushRxHandler(this, 0), new RxHandler(4));

        // Status changes reach PushRxHandler kind 1; errors go to RxHandler kind 5.
        this.core
            .statusStream()
            .observeOn(A4.f_2.b)
            .subscribe(new PushRxHandler(this, 1), new RxHandler(5));

        this.listener = new PoliciesHelper(19);

        log.debug("PUSH notification listener registered on creation");
        // Registered up front; onEventAsync then keeps it registered only while VPN events carry
        // state ordinal 4.
        PushNotificationClient.registerListener(this.context, this.listener);
    }

    /**
     * Returns null instead of throwing when push is not allowed, no server is found, the OS is
     * reported as hardened, the status is outside ACTIVE_STATES, or any step throws.
     */
    public final PushRegistrationClient createPushClient() {
        if (AppInitializer.getProfileManager().config.isPushAllowed()) {
            try {
                String address = findPushServerAddress();
                if (address == null) {
                    log.debug("PUSH server doesn't exist");
                    return null;
                }

                if (DeviceUtils.isSecureOs(context)) {
                    log.debug("PUSH disable, hardened OS detected");
                    return null;
                }

                VpnStatus rawStatus = core.getMainStatus();
                if (!VpnStatus.ACTIVE_STATES.contains(rawStatus)) {
                    log.error("Skip push registration in non-running status (2)...");
                    return null;
                }
                // The own node id is cast to int for the client constructor.
                int currentNodeId = (int) appConfig.handler.nodeStore.getOwnNode().id;
                PushRegistrationClient client = new PushRegistrationClient(context, currentNodeId, address);

                log.debug("PUSH notification client: id: {}, server IP: {}", Integer.valueOf(currentNodeId), address);
                return client;

            } catch (Exception e) {
                log.error("Failed to get configuration", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Rechecks the VPN status for each node id, so leaving ACTIVE_STATES mid-scan aborts with
     * null. A node may be added twice, once by task and once by name. The TreeSet drops any
     * candidate whose sort key equals one it already holds, and first() yields the lowest key.
     */
    public final String findPushServerAddress() {
        String currentNodeId = ServiceRecord.formatId(appConfig.handler.nodeStore.getOwnNode().id);
        TreeSet<PushServerCandidate> candidates = new TreeSet<>();
        log.debug("Try to find PUSH server");
        boolean shouldReturnZeroAddress = true;
        for (String nodeId : (List<String>) appConfig.handler.getNodeIds(null, false)) {
            VpnStatus rawStatus = this.core.getMainStatus();
            if (!VpnStatus.ACTIVE_STATES.contains(rawStatus)) {
                log.error("Skip push registration in non-running status (3)...");
                return null;
            }
            ServiceRecord serviceRecord = appConfig.handler.nodeStore.findNode(nodeId);
            if (serviceRecord == null) {
                // A node id without a record is logged and skipped.
                log.error("Node info for node {} is absent!", nodeId);
            } else {
                if (serviceRecord.hasTask(TaskType.TASK_PUSH_SERVER)) {
                    log.debug("Found PUSH server by task: {} {}", nodeId, serviceRecord.name);
                    candidates.add(new PushServerCandidate(serviceRecord, currentNodeId, false));
                    shouldReturnZeroAddress = false;
                }
                if (PushServerCandidate.KNOWN_PUSH_SERVER_NAMES.contains(serviceRecord.name)) {
                    log.debug("Found PUSH server by name: {} {}", nodeId, serviceRecord.name);
                    candidates.add(new PushServerCandidate(serviceRecord, currentNodeId, true));
                    shouldReturnZeroAddress = false;
                }
            }
        }
        if (candidates.isEmpty()) {
            log.debug("Failed to find PUSH server. Return null");
            return null;
        }
        ServiceRecord nodeInfo = ((PushServerCandidate) candidates.first()).nodeInfo;
        String str = "0.0.0.0";
        if (!shouldReturnZeroAddress) {
            str = IpAddresses.toDottedString(nodeInfo.address);
        }
        log.debug("Chosen PUSH server: {} {} {}", Long.valueOf(nodeInfo.id), nodeInfo.name, str);
        return str;
    }

    /**
     * Retry trace: after a failed register call, attempt 1 waits 3 s, attempt 2 waits 9 s and
     * attempt 3 waits 27 s. Attempt 4 computes 81 s, which throws and ends the chain in
     * PushRxHandler kind 3, so register runs at most four times. The Disposable is kept so that a
     * new connection event can cancel the registration.
     */
    public final void startRegistration(PushRegistrationClient pushClient) {
        log.info("Starting async registration for PUSH notifications");
        this.registrationSubscription = io.reactivex.Observable.just(pushClient).subscribeOn(new t4.j_2(this.executor)).doOnNext(new PushRxHandler(this, 2)).retryWhen(new RxHandler(6)).subscribe(new RxHandler(7), new PushRxHandler(this, 3), new ConsumerAction(3, this));
    }

    /**
     * Only VPN service events count. State ordinal 4 registers the listener and any other ordinal
     * unregisters it, so reordering that enum changes the behaviour.
     */
    public void onEventAsync(TaskStatusEvent taskStatusEvent) {
        if (ServiceName.VPN.equals(taskStatusEvent.service)) {
            int ordinal = taskStatusEvent.state.ordinal();
            PoliciesHelper policiesHelper = this.listener;
            if (ordinal != 4) {
                log.debug("PUSH notification listener unregistered");
                PushNotificationClient.unregisterListener(this.context, policiesHelper);
                return;
            }
            log.debug("PUSH notification listener registered");
            PushNotificationClient.registerListener(this.context, policiesHelper);
        }
    }
}
