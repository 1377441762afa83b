package upgrade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the app data must be upgraded on this start: the app was updated since the last start
 * (the version code recorded then differs from the installed one). It records the installed
 * version for the next start. A first install needs no upgrade.
 */
public final class UpgradeState {
    private static final String PREFS = "UpgradePreferences";
    private static final String LAST_VERSION_CODE = "lastVersionCode";

    /** The app's version name (as in the manifest), shown on the build info page. */
    public static final String currentVersion = "5.2.1.184";

    public final boolean needsUpgrade;

    public UpgradeState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long current = config.UpgradeState.currentVersionCode(context);
        long last = prefs.getLong(LAST_VERSION_CODE, -1L);
        needsUpgrade = last != -1L && last != current;
        if (last != current) {
            prefs.edit().putLong(LAST_VERSION_CODE, current).apply();
        }
    }
}
