/*
 * Produces a shared stream of whether the device is in idle mode while this app is not exempt from
 * battery optimizations. IdleModeHandler kind 2 computes that value once at start and again for
 * each Intent of the idle-mode filter. Values pushed into extraEvents are merged in, and
 * consecutive repeats are dropped.
 */
package app.vpn;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeviceIdleMonitor {
    public static final Logger log = LoggerFactory.getLogger(DeviceIdleMonitor.class);
    public final Context context;
    public final String packageName;
    public final PowerManager powerManager;
    public final P3.e_2 extraEvents = new P3.e_2();
    public io.reactivex.disposables.Disposable timeoutDisposable = null;
    public final Object lock = new Object();

    public DeviceIdleMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.packageName = context.getPackageName();
        this.powerManager = (PowerManager) context.getSystemService("power");
    }

    public final io.reactivex.Observable idleModeChanges() {
        // The empty Intent from startWith gives each subscriber a first value at once, before any
        // idle-mode change arrives.
        io.reactivex.Observable share = Y0.b.a(context, new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED")).startWith(new Intent()).map(new IdleModeHandler(this, /* kind */ 2)).mergeWith(extraEvents).distinctUntilChanged().share();

        return share;
    }
}
