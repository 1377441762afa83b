package app.settings.binding;

import android.content.Context;

import app.refresh.ProfileRefresher;
import app.vpn.VpnStatusStore;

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

    /** The keys changed (installed or removed): the profiles are read again from the core. */
    public void reset() {
        logger.debug("Keys changed, refreshing profiles");
        this.profileRefresher.get().refresh();
    }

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
}
