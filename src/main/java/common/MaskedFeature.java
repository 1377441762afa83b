package common;

import android.content.Context;

import app.wrapper.AppSettings;

/**
 * Base of a feature kept as a bit mask in preferences (the app lock: "appLockMask" in the
 * "AppLock" preferences; bits 1 and 2 are the lock type, PIN or password, bit 4 an option). The
 * settings wrapper of the given kind holds those preferences; the feature is enabled while a type
 * is set.
 */
public class MaskedFeature {
    public final Object settings;

    public MaskedFeature(Context context, int kind) {
        this.settings = new AppSettings(kind, context.getSharedPreferences("AppLock", Context.MODE_PRIVATE));
    }

    public final boolean isFeatureEnabled() {
        return (((AppSettings) settings).getAppLockMask() & 3) != 0;
    }
}
