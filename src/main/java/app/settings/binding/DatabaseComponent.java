package app.settings.binding;

import android.content.Context;

import app.refresh.ProfileRefresher;
import app.sdk.VpnStatusInfo;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client status component that other apps read: the VPN status store it reports from, the
 * push token it hands on, and the profiles' refresher.
 */
public class DatabaseComponent {
    public static final Logger logger = LoggerFactory.getLogger(DatabaseComponent.class);
    public static final Logger L = logger;

    public final Context context;
    public final VpnStatusStore statusStore;
    public volatile String pushToken = "";
    public final Provider<ProfileRefresher> profileRefresher;

    public DatabaseComponent(Context context, VpnStatusStore statusStore, Provider<ProfileRefresher> profileRefresher) {
        this.context = context;
        this.statusStore = statusStore;
        this.profileRefresher = profileRefresher;
    }

    public VpnStatusStore vpnState() {
        return this.statusStore;
    }

    /**
     * The status reported to other apps: keys installed when the key system is ready; the VPN
     * enabled while starting or up, connected while running; in transition during an operation on
     * it; an error for the ERROR status or a permanent error. The licence and environment checks of
     * the status store give the traffic restriction and the compromised flag.
     */
    public VpnStatusInfo getStatus() {
        VpnStatus status = statusStore.getMainStatus();
        return new VpnStatusInfo(
                statusStore.storage.isKeySystemReady(),
                VpnStatus.ACTIVE_STATUSES.contains(status),
                status == VpnStatus.RUNNING,
                VpnStatus.ACTIVE_STATES.contains(status),
                status == VpnStatus.SUSPENDED,
                (int) statusStore.changeCount,
                status == VpnStatus.ERROR || statusStore.isPermanentError(),
                status.name(),
                status == VpnStatus.DELAYED_START,
                !statusStore.licenseCheck.getAsBoolean(),
                !statusStore.envIntegrityCheck.getAsBoolean(),
                status == VpnStatus.AUTHENTICATING);
    }
}
