package app.vpn;

import android.content.Context;
import android.content.SharedPreferences;

import text.DeviceUtils;

/**
 * Wrapper for features preferences.
 */
public final class FeatureFlags {
    public final Context context;

    /** Holds features preferences (operation mode). */
    public final SharedPreferences prefs;
    /** The same preferences under the name other code reads. */
    public final SharedPreferences preferences;

    public FeatureFlags(Context context) {
        this.context = context;
        // Private preference file shared by all flag getters.
        prefs = context.getSharedPreferences("FeaturesPreferences", Context.MODE_PRIVATE);
        preferences = prefs;
    }

    /** If true than full tunnel mode is active. */
    public boolean isFullTunnelEnabled() {
        // Restricted devices always use full tunnel, whatever the preference says.
        return DeviceUtils.isRestrictedDevice(context) || prefs.getBoolean("fullTunnelModeEnabledPref", false);
    }

    /**
     * If true than DEBUG mode is enabled for UI.
     */
    public boolean isDebugMode() {
        return prefs.getBoolean("debugModePref", false);
    }

    /** If true than UI is restricted. */
    /** Whether the licence agreement is not shown: never in this build, the user accepts it first. */
    public boolean isLicenseSkipped() {
        return false;
    }

    public boolean isUiRestricted() {
        return prefs.getBoolean("uiRestrictedPref", false);
    }

    /** If true than RoC SSL validation is ignored. */
    public boolean isIgnoreRocSsl() {
        return prefs.getBoolean("ignoreRocSslPref", false);
    }

    /** If true the app registers with the network's push server (on unless switched off). */
    public boolean isPushAllowed() {
        return prefs.getBoolean("pushAllowedPref", true);
    }
}
