package net.ixrino;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Follows the signal strength of one SIM and keeps it, as a percentage, on the network callback.
 */
public final class SimStateListener extends PhoneStateListener {
    public static final Logger LOG = LoggerFactory.getLogger(SimStateListener.class);
    public final NetworkStateCallback callback;
    public final TelephonyManager telephony;

    public SimStateListener(NetworkStateCallback callback, TelephonyManager telephony) {
        super();
        this.callback = callback;
        this.telephony = telephony;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // Levels 0..4 give 20..100 percent, as for Wi-Fi in NetworkStateCallback.
        int percent = (signalStrength.getLevel() + 1) * 20;
        LOG.trace("SIM signal strength: level={}, {}%", signalStrength.getLevel(), percent);
        if (callback != null) {
            callback.setSignalStrength(percent);
        }
    }
}
