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
    /** The same preferences under the other names the code reads them by (set by setPreferences). */
    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;

    public static final Logger log = LoggerFactory.getLogger((Class<?>) AppPrefs.class);
    public static final Logger logger = log;

    public static final String RU;

    public static final String HYBRID;

    static {
        // Locale.ENGLISH keeps the results fixed as "RU" and "HYBRID" whatever the device locale.
        Locale locale = Locale.ENGLISH;
        RU = "ru".toUpperCase(locale);
        HYBRID = "hybrid".toUpperCase(locale);
    }

    /** The region and the cryptography of this build, handed to the native core. */
    public static final String region = RU;
    public static final String cryptography = HYBRID;

    /** Sets the app preferences under all their names. */
    public static void setPreferences(SharedPreferences preferences) {
        AppPrefs.prefs = preferences;
        AppPrefs.preferences = preferences;
        AppPrefs.sharedPreferences = preferences;
    }

    /** A password must be entered: none is stored. */
    public static boolean isLoginRequired() {
        return isSecretUnset();
    }

    /** A password secret is stored (see isSecretUnset). */
    public static boolean isKeyStored() {
        return !isSecretUnset();
    }

    public static void saveSecret(String secret) {
        setSecret(secret);
    }

    /** Records that the user accepted the licence agreement (EULA). */
    public void setLicenseAccepted(boolean accepted) {
        prefs.edit().putBoolean("licenseAcceptedPref", accepted).commit();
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
