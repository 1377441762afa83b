package app.policy2;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.meldator.policies.PoliciesAdminReceiver;
import com.samsung.android.knox.license.KnoxEnterpriseLicenseManager;

/**
 * Drives the device policies: the device administrator, the Knox licence and the restrictions of
 * {@link PolicyManager} on the work and personal profiles. Its state and status
 * ({@link PoliciesStatusInfo}) are published to the screens and the admin workstation; the MDM
 * events of the device admin receiver and the Knox licence come in through {@link #events}.
 */
public final class PoliciesController {
    public static final Logger LOG = LoggerFactory.getLogger(PoliciesController.class);
    public static final Logger log = LOG;
    public static final Logger LOGGER = LOG;
    public static final Logger logger = LOG;

    public final Context context;
    public final PolicyManager policyManager;
    /** The policies settings (the stored Knox licence key is "secretKnoxLicenseKey" in its storage). */
    public final AppMgmtPermissions settings;
    public final ComponentName adminComponent;
    public final DeviceAdmin deviceAdmin;
    /** Status stream: the last status is kept and replayed to new subscribers. */
    public final P3.c_2 statusUpdates;
    public final P3.c_2 statusConsumer;
    /** MDM_ENABLED / MDM_DISABLED after the restrictions were applied or removed. */
    public final P3.e_2 stateEvents;
    /** Knox licence state reported by the licence receiver. */
    public final P3.e_2 knoxStateConsumer;
    /** Device admin and Knox events. */
    public final P3.e_2 events;
    /** Told about changes by the owner (AppBootstrap). */
    public Object listener;

    private final CoroutineScope scope;
    private volatile PolicyState state;
    /** The action waiting for the device administrator or the Knox licence. */
    private PolicyAction pendingAction;

    public PoliciesController(Context context, PolicyManager policyManager) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.policyManager = policyManager;
        this.settings = app.support.AndroidUtils.getInstance(this.context);
        this.adminComponent = new ComponentName(this.context, PoliciesAdminReceiver.class);
        this.deviceAdmin = new DeviceAdmin(this.context, this.adminComponent);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.state = PolicyState.INITIAL;
        this.statusUpdates = new P3.c_2();
        this.statusConsumer = this.statusUpdates;
        this.stateEvents = new P3.e_2();
        this.knoxStateConsumer = new P3.e_2();
        this.events = new P3.e_2();
        this.state = idleState();
        this.statusUpdates.accept(computeStatus());
        // A Knox licence change is an MDM event: activated goes on with the setup, otherwise idle.
        this.knoxStateConsumer.subscribe(knoxState -> events.accept(
                knoxState == KnoxState.KNOX_ENABLED ? MdmEvent.CONTINUE_SETUP : MdmEvent.KNOX_LICENSE_DEACTIVATED));
    }

    public static void log(PoliciesController controller, String message) {
        LOG.info("{} [{}]", message, controller.state);
    }

    public PolicyState getState() {
        return state;
    }

    public void setState(PolicyState newState, String reason) {
        LOG.debug("setState {} -> {} ({})", state, newState, reason);
        state = newState;
        statusUpdates.accept(computeStatus());
    }

    /** The settled state the controller returns to when nothing is being changed. */
    public PolicyState idleState() {
        SharedPreferences prefs = mdmPrefs();
        if (prefs.contains("MdmState")) {
            return prefs.getBoolean("MdmState", false) ? PolicyState.POLICIES_ACTIVATED : PolicyState.POLICIES_DEACTIVATED;
        }
        if (settings.isKnoxActivated()) {
            return PolicyState.KNOX_ACTIVATED;
        }
        if (deviceAdmin.isActive()) {
            return PolicyState.DEVICE_ADMIN_ACTIVATED;
        }
        return PolicyState.INITIAL;
    }

    public PoliciesStatusInfo computeStatus() {
        String packageName = context.getPackageName();
        DevicePolicyManager dpm = deviceAdmin.manager;
        boolean deviceOwner = dpm != null && dpm.isDeviceOwnerApp(packageName);
        boolean profileOwner = dpm != null && dpm.isProfileOwnerApp(packageName);
        boolean keyAvailable = knoxLicenseKey() != null;
        PolicyState current = state;
        return new PoliciesStatusInfo(deviceAdmin.isActive(), deviceOwner, profileOwner, keyAvailable,
                settings.isKnoxActivated(), mdmPrefs().getBoolean("MdmState", false), current.isApplying(), current,
                ConfigLoader.defaultConfig.current());
    }

    public PoliciesStatusInfo currentStatus() {
        Object last = statusUpdates.getValue();
        return last instanceof PoliciesStatusInfo ? (PoliciesStatusInfo) last : computeStatus();
    }

    public boolean isDeviceOwnerActivated() {
        DevicePolicyManager dpm = deviceAdmin.manager;
        return dpm != null && dpm.isDeviceOwnerApp(context.getPackageName());
    }

    /** Re-reads the device state and settles. */
    public void refreshState(Context context) {
        setState(idleState(), "refreshState");
    }

    /** Runs an action asked for by the workstation; it first needs the device administrator and the Knox licence. */
    public void perform(PolicyAction action) {
        LOG.info("perform {}", action);
        pendingAction = action;
        if (action == PolicyAction.DEACTIVATE_POLICIES) {
            pendingAction = null;
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DisableMdmContinuation(this, null));
            return;
        }
        continueSetup();
    }

    /** Goes on with the pending action: device administrator, then Knox licence, then the policies. */
    public void continueSetup() {
        PolicyAction action = pendingAction;
        if (action == null) {
            setState(idleState(), "continueSetup: nothing pending");
            return;
        }
        if (!deviceAdmin.isActive() && !isProfileOwner()) {
            requestDeviceAdmin();
            return;
        }
        if (!settings.isKnoxActivated()) {
            activateKnox();
            return;
        }
        if (action == PolicyAction.ACTIVATE_KNOX) {
            pendingAction = null;
            setState(idleState(), "knox activated");
            return;
        }
        applyPolicies();
    }

    /** Asks the screens to start the device administrator activation. */
    public void requestDeviceAdmin() {
        setState(PolicyState.ACTIVATING_DEVICE_ADMIN, "requestDeviceAdmin");
    }

    /** Applies all restrictions of the loaded configuration. */
    public void applyPolicies() {
        pendingAction = null;
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new EnableMdmContinuation(this, null));
    }

    private void activateKnox() {
        String key = knoxLicenseKey();
        if (key == null) {
            LOG.error("No Knox licence key stored");
            pendingAction = null;
            setState(idleState(), "no knox licence key");
            return;
        }
        setState(PolicyState.ACTIVATING_KNOX, "activateKnox");
        // The answer comes as the licence broadcast (KnoxLicenseReceiver).
        KnoxEnterpriseLicenseManager.getInstance(context).activateLicense(key);
    }

    private boolean isProfileOwner() {
        DevicePolicyManager dpm = deviceAdmin.manager;
        return dpm != null && dpm.isProfileOwnerApp(context.getPackageName());
    }

    private String knoxLicenseKey() {
        return ((SharedPreferences) settings.policyStore.payload).getString("secretKnoxLicenseKey", null);
    }

    private SharedPreferences mdmPrefs() {
        return (SharedPreferences) policyManager.stateStore.payload;
    }

    /** The device administrator of the app. */
    public static final class DeviceAdmin {
        public final DevicePolicyManager manager;
        public final ComponentName component;

        public DeviceAdmin(Context context, ComponentName component) {
            this.manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            this.component = component;
        }

        public boolean isActive() {
            return manager != null && manager.isAdminActive(component);
        }
    }
}
