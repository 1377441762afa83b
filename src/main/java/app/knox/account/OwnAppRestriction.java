/*
 * Protects the app itself. When restricted, it can disable a launcher activity named in
 * preferences and stops the Knox admin from being removed; when not restricted, it reverses both.
 * isEnabled is overridden to true, so this policy ignores the enabled flag in configuration.
 */
package app.knox.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.samsung.android.knox.EnterpriseDeviceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;
import app.policy2.TaggedDelegate;
import util.ContextUtils;

public final class OwnAppRestriction extends BooleanRestriction {
    public final String name;
    public final TaggedDelegate prefs2;
    public final String packageName;
    public final PackageManager packageManager;

    public static final Logger logger = LoggerFactory.getLogger(OwnAppRestriction.class);

    public OwnAppRestriction(Context context, PolicyHelper policyHelper) {
        super(context, policyHelper);
        name = "OwnAppRestriction";
        packageManager = context.getPackageManager();
        packageName = context.getPackageName();
        prefs2 = new TaggedDelegate(context);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean setRestriction(boolean restricted) {
        // The stored value is appended to the package name with no separator, so a stored .Main
        // for package a.b names the class a.b.Main. Without the preference the launcher step is
        // skipped entirely.
        String activityToHide = ((SharedPreferences) prefs2.payload).getString("HideLauncherComponent", null);
        if (activityToHide != null) {
            String mainActivity = packageName + activityToHide;
            ComponentName mainActivityComponent = new ComponentName(packageName, mainActivity);
            int state;
            if (restricted) {
                state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            } else {
                state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            }
            // DONT_KILL_APP keeps the app's own process alive while its component state changes.
            packageManager.setComponentEnabledSetting(mainActivityComponent, state, PackageManager.DONT_KILL_APP);
            logger.debug("Component: " + mainActivity + " is visible: " + !restricted);
        }

        boolean removable = !restricted;

        boolean success = false;
        EnterpriseDeviceManager deviceManager = provider.getDeviceManager();
        if (deviceManager != null) {
            // Removability is attempted whether or not the launcher step ran, and a failure here
            // does not undo that step.
            success = deviceManager.setAdminRemovable(removable);
        }

        if (!success) {
            logger.error("Failed to set admin removable mode to: " + removable);
        } else {
            logger.debug("Admin removing " + (restricted ? "disabled" : "enabled"));
        }
        // Stores true after a successful lock or a failed unlock, and false otherwise.
        saveState(success == restricted);
        return success;
    }
}
