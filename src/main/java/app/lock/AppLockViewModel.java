/*
 * Drives a two-step app-lock setup in which the user enters a PIN or password and then repeats it.
 * While the value from lockEnabled is not Boolean.TRUE, saveAppLock stores the first entry and
 * switches to the repeat step. In the repeat step it writes the auth-type mask and a hash of the
 * input to shared preferences. onInputChanged checks each edit against length limits and the
 * stored first entry and posts an AppLockInitState, and authType selects the PIN rules (1) or the
 * password rules (2).
 */
package app.lock;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;

import app.applock.AppLockController;
import app.crypto.HashUtil;
import app.vpn.util.VpnEnumUtils;
import app.wrapper.AppSettings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppLockViewModel extends V_2 {
    public static final Logger log = LoggerFactory.getLogger(AppLockViewModel.class);
    public AppLockController settings;
    public C_2 initState;
    public C_2 lockEnabled;
    public C_2 completion;
    public int authType;
    public Editable savedText;

    // Outside the repeat step every input counts as matching.
    public final boolean isRepeatedInput(Editable editable) {
        // The length check below runs before isDataEqual, which indexes editable by positions of
        // savedText and would otherwise go out of range on shorter input.
        boolean value = Boolean.TRUE.equals(lockEnabled.d());
        return !value ||
                (savedText.length() == editable.length())
                && isDataEqual(savedText , editable);
    }

    /**
     * Walks savedText character by character and stops at the first mismatch; the caller must
     * ensure editable is at least as long as savedText.
     */
    private boolean isDataEqual(Editable savedText, Editable editable) {
        boolean equal = true;
        for (int i = 0; i < savedText.length(); i++) {
            char c = savedText.charAt(i);
            if (c != editable.charAt(i)) {
                 equal = false;
                 break;
            }
        }
        return equal;
    }

    public final void saveAppLock(Editable editable) {
        // The first call keeps the entry and enters the repeat step; the next call, made in that
        // step, persists the result.
        boolean value = Boolean.TRUE.equals(lockEnabled.d());
        if (!value) {
            this.savedText = editable;
            lockEnabled.j(true);
            postState(true, false);
        } else {
            String type = authType == 1 ? "PIN" : "Password";
            log.info("USER set app auth by {}" , type);
            AppSettings appSettings = (AppSettings) settings.settings;
            // Keep only bit 4 of the stored mask next to the chosen auth type.
            int mask = authType | appSettings.getAppLockMask() & 4;
            ((SharedPreferences) appSettings.prefs).edit().putInt("appLockMask", mask).apply();
            AppSettings hashSettings = (AppSettings) settings.settings;
            // An empty entry stores an empty string rather than a hash.
            if (TextUtils.isEmpty(editable)) {
                VpnEnumUtils.putStringPref((SharedPreferences) hashSettings.prefs, "appLockHash", "");
            } else {
                String hash = HashUtil.hash(editable);
                VpnEnumUtils.putStringPref((SharedPreferences) hashSettings.prefs, "appLockHash", hash);
            }
            // Setup ends by calling setEnabled(false) on the controller and signalling completion
            // with a null value.
            settings.setEnabled(false);
            completion.j(null);
    }}

    public final void onInputChanged(Editable editable) {
        boolean value = Boolean.TRUE.equals(lockEnabled.d());
        // During the repeat step, input still shorter than the first entry counts as matching so
        // far but not yet valid. For example, with "1234" saved, "12" posts (true, false), "1235"
        // posts (false, false) and "1234" posts (true, true).
        if ((value && this.savedText.length() > editable.length())) {
            postState(true, false);
        }
        else  {if (authType == 1
                && (TextUtils.isEmpty(editable)
                || editable.length() < 4
                || editable.length() > 6
                || !isRepeatedInput(editable))) {
            postState(false, false);
        } else if (authType == 2
                && (TextUtils.isEmpty(editable)
                || editable.length() < 4
                || editable.length() > 32
                || !isRepeatedInput(editable))) {
            postState(false, false);

        } else {
            postState(true, true);
        }
    }}

    public final void postState(boolean isRepeatedDataEqual, boolean isDataValid) {
        AppLockInitState initState = new AppLockInitState(isRepeatedDataEqual, isDataValid);
        this.initState.j(initState);
    }

}
