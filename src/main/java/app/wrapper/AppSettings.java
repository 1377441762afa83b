package app.wrapper;

import android.content.SharedPreferences;

import util.key.AlertBuilder;

/**
 * A value holder whose meaning depends on its kind:
 * 4 - the app lock preferences ("AppLock"): {@link #prefs} and the lock mask;
 * 7 - the policies transport listener of the bootstrap (value = AppBootstrap);
 * 8 - a file type given by signatures (value = AlertBuilder[]), see {@link #matches(byte[])}.
 */
public final class AppSettings {
    public final int kind;
    public final Object prefs;

    public AppSettings(int kind, Object value) {
        this.kind = kind;
        this.prefs = value;
    }

    /** Kind 4: the stored app lock mask (bits 1 and 2 the lock type, bit 4 the option). */
    public final int getAppLockMask() {
        if (kind != 4) {
            throw new IllegalStateException("No lock mask for kind " + kind);
        }
        return ((SharedPreferences) prefs).getInt("appLockMask", 0);
    }

    /** Kind 8: whether data carries every signature of this file type. */
    public final boolean matches(byte[] data) {
        if (kind != 8) {
            throw new IllegalStateException("No signatures for kind " + kind);
        }
        for (AlertBuilder signature : (AlertBuilder[]) prefs) {
            if (!signature.matches(data)) {
                return false;
            }
        }
        return true;
    }
}
