package app.wakelock;

import android.content.Context;
import android.os.PowerManager;

/**
 * A partial wake lock with its own acquire count under lock: held while the platform lock is;
 * reset() forgets the acquires counted so far, release() drops one and lets the platform lock go
 * at zero.
 */
public final class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public int acquireCount;
    private final PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context, String tag) {
        this.tag = tag;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        this.wakeLock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMillis) {
        synchronized (lock) {
            acquireCount++;
            wakeLock.acquire(timeoutMillis);
        }
    }

    public boolean isHeld() {
        synchronized (lock) {
            return wakeLock.isHeld();
        }
    }

    public void reset() {
        synchronized (lock) {
            acquireCount = 0;
        }
    }

    public void release() {
        synchronized (lock) {
            if (acquireCount > 0) {
                acquireCount--;
            }
            if (acquireCount == 0 && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
