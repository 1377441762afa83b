package app.axml;

import android.content.SharedPreferences;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.prefs.PrefsStore;

/**
 * prefs is static and must be assigned before any method runs; each method dereferences it
 * directly.
 */
public final class AppPrefs implements PrefsStore {

    public static SharedPreferences prefs;

    public static final Logger log = LoggerFactory.getLogger((Class<?>) AppPrefs.class);

    public static final String RU;

    public static final String HYBRID;

    static {
        // Locale.ENGLISH keeps the results fixed as "RU" and "HYBRID" whatever the device locale.
        Locale locale = Locale.ENGLISH;
        RU = "ru".toUpperCase(locale);
        HYBRID = "hybrid".toUpperCase(locale);
    }

    /**
     * Defaults to 0 when no level is stored.
     */
    public static int getUpgradeLevel() {
        return prefs.getInt("upgradeLevelPref", 0);
    }

    // A missing secret or one starting with "#" counts as unset
    public static boolean isSecretUnset() {
        String string = prefs.getString("secretPref", null);
        boolean unset = true;
        if (string != null && string.length() != 0) {
            unset = string.startsWith("#");
        } else {
            log.debug("pns='{}'", string);
        }
        return unset;
    }

    public static void setSecret(String secret) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("secretPref", secret);
        // commit() writes to storage before returning.
        edit.commit();
        log.trace("secret updated");
    }

    public static void setUpgradeLevel(int level) {
        prefs.edit().putInt("upgradeLevelPref", level).commit();
    }
}
