package config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Whether this start is the first one after the app was updated: the version code recorded by
 * the last start (upgrade.UpgradeState records it) differs from the installed one. A first
 * install is not an update.
 */
public final class UpgradeState {
    private static final String PREFS = "UpgradePreferences";
    private static final String LAST_VERSION_CODE = "lastVersionCode";

    public final boolean justUpdated;

    public UpgradeState(Context context) {
        long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(LAST_VERSION_CODE, -1L);
        justUpdated = last != -1L && last != currentVersionCode(context);
    }

    /** The installed version code, or -1 when the package cannot be read. */
    public static long currentVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }
}
