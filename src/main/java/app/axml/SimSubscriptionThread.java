/*
 * Registers a signal-strength listener for each SIM slot on this thread's own Looper and records
 * each per-subscription TelephonyManager and listener in NetworkMonitor's static lists. It logs
 * each SIM's data and SIM state, then runs the looper to deliver callbacks.
 */
package app.axml;

import android.os.Build;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import util.ContextUtils;

import net.ixrino.SimStateListener;

public final class SimSubscriptionThread extends Thread {
    public final int simCount;
    public final TelephonyManager telephony;

    public SimSubscriptionThread(int i, TelephonyManager telephonyManager) {
        super();
        this.simCount = i;
        this.telephony = telephonyManager;
    }

    @Override
    public final void run() {
        ContextUtils.tagThread("SignalStrength");
        // The looper must exist before the listeners are created, so that their callbacks are
        // delivered on this thread.
        Looper.prepare();
        int i = 0;
        while (i < this.simCount) {
            NetworkMonitor.LOG2.trace("Subscribing to SIM#{}...", Integer.valueOf(i));
            // The loop index is the SIM slot index; it is mapped to that slot's subscription id where the platform allows.
            int subId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? SubscriptionManager.getSubscriptionId(i) : i;
            TelephonyManager mgr = this.telephony.createForSubscriptionId(subId);
            NetworkMonitor.simManagers.add(mgr);
            // Listeners forward to NetworkMonitor.connectivityCallback, read here at creation
            // time.
            SimStateListener listener = new SimStateListener(NetworkMonitor.connectivityCallback, mgr);
            NetworkMonitor.simListeners.add(listener);
            mgr.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            NetworkMonitor.LOG2.info("SIM#{}: dataActivity={}, dataState={}, simState={}", Integer.valueOf(i), Integer.valueOf(mgr.getDataActivity()), Integer.valueOf(mgr.getDataState()), Integer.valueOf(mgr.getSimState()));
            i++;
        }
        NetworkMonitor.LOG2.debug("Start looper...");
        // Blocks for the life of the looper; the thread only returns if the looper is quit.
        Looper.loop();
        NetworkMonitor.LOG2.debug("Looper finished");
    }
}
