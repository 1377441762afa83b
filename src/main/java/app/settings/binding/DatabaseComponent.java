package app.settings.binding;

import android.content.Context;

import app.refresh.ProfileRefresher;
import app.sdk.VpnStatusInfo;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;

import androidx.room.Room;

import ru.meldator.vipnetandroidclient.provider.status.room.ClientStatusInfo;
import ru.meldator.vipnetandroidclient.provider.status.room.StatusInfoDatabase;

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
    /** The status database the component publishes to (opened on first use). */
    public final StatusInfoDatabase database;
    /** The status last written to the status table, and the client status row built from it. */
    public volatile String status = "";
    public volatile ClientStatusInfo clientStatus;
    /** Set once the initial rows of the three tables are stored. */
    public volatile boolean initialized;

    public DatabaseComponent(Context context, VpnStatusStore statusStore, Provider<ProfileRefresher> profileRefresher) {
        this.context = context;
        this.statusStore = statusStore;
        this.profileRefresher = profileRefresher;
        this.database = Room.databaseBuilder(context, StatusInfoDatabase.class, StatusInfoDatabase.NAME).build();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The client status row (id 1) for the current status. */
    public ClientStatusInfo createClientStatusInfo() {
        return new ClientStatusInfo(1L, status);
    }

    public void attachClientStatus(ClientStatusInfo info) {
        this.clientStatus = info;
    }

    public void markInitialized() {
        this.initialized = true;
    }

    public VpnStatusStore vpnState() {
        return this.statusStore;
    }

    /** The keys changed (installed or removed): the profiles are read again from the core. */
    public void reset() {
        logger.debug("Keys changed, refreshing profiles");
        this.profileRefresher.get().refresh();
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
