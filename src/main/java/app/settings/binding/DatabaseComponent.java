package app.settings.binding;

import android.content.Context;

import app.vpn.VpnStatusStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client status component that other apps read: the VPN status store it reports from and the
 * push token it hands on.
 */
public class DatabaseComponent {
    public static final Logger logger = LoggerFactory.getLogger(DatabaseComponent.class);
    public static final Logger L = logger;

    public final Context context;
    public final VpnStatusStore statusStore;
    public volatile String pushToken = "";

    public DatabaseComponent(Context context, VpnStatusStore statusStore) {
        this.context = context;
        this.statusStore = statusStore;
    }

    public VpnStatusStore vpnState() {
        return this.statusStore;
    }
}
