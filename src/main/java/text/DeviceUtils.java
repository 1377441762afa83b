package text;

import android.app.Activity;
import android.content.Context;
import android.os.UserManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Iterator;

import util.key.AlertBuilder;

/**
 * Screen helpers: the navigation controller that hosts a fragment, hiding the soft keyboard, and
 * joining request scopes into one value. The class is also the base of the future's
 * compare-and-set helpers (util.future.AtomicUpdaterHelper, SynchronizedHelper).
 */
public abstract class DeviceUtils {
    public DeviceUtils() {
    }

    /** The navigation controller of the navigation host that holds the fragment. */
    public static NavController getNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController navController(Fragment fragment) {
        return getNavController(fragment);
    }

    public static NavController findNavController(Fragment fragment) {
        return getNavController(fragment);
    }

    /** Hides the soft keyboard shown for the fragment's window, if any. */
    public static void hideKeyboard(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View view = fragment.getView();
        if (view == null) {
            view = activity.getCurrentFocus();
        }
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The items separated by single spaces (the form of an OAuth scope value); null gives null. */
    public static String join(Iterable items) {
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /** The signature of the text's bytes at the offset (file formats are told apart by them). */
    public static AlertBuilder signatureAt(int offset, String text) {
        return new AlertBuilder(offset, text);
    }

    /** Whether the device's global settings hold the periodic wake-up timeout ("settings_wakeup_timeout"). */
    public static boolean isSleepWakeSupported(Context context) {
        return Settings.Global.getString(context.getContentResolver(), "settings_wakeup_timeout") != null;
    }

    /**
     * Whether the device restricts the user from configuring VPNs (a device policy holds the VPN
     * settings): the app then keeps full tunnel mode on and NSD off.
     */
    public static boolean isRestrictedDevice(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager != null && userManager.hasUserRestriction(UserManager.DISALLOW_CONFIG_VPN);
    }

    /**
     * Whether the device runs a verified (secure) OS build: verified boot reports the green state
     * (the OS is signed by the maker and unmodified).
     */
    public static boolean isSecureOs(Context context) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object state = properties.getMethod("get", String.class).invoke(null, "ro.boot.verifiedbootstate");
            return "green".equals(state);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
