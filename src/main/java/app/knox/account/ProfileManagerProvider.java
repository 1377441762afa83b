/*
 * Adapts the policy helper to one profile chosen by an integer type. The type picks the
 * configuration scope, the prefix for preference keys and which Knox device manager instance the
 * policies act on.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.EnterpriseDeviceManager;

import app.policy.PolicyHelper;
import app.policy2.ProfileType;

public final class ProfileManagerProvider extends PolicyHelper {
    // 1 selects the work profile, any other value the personal profile
    public final int type;
    public final Context context;
    public final ProfileType profileType;

    public ProfileManagerProvider(Context context, int type) {
        this.type = type;
        this.context = context;
        switch (type) {
            case 1:
                this.profileType = ProfileType.WORK_PROFILE;
                break;
            default:
                this.profileType = ProfileType.PERSONAL_PROFILE;
                break;
        }
    }

    /**
     * A failure to get the parent instance becomes null, which the policies treat as a missing
     * manager.
     */
    private final EnterpriseDeviceManager getParentManager() {
        EnterpriseDeviceManager deviceManager;
        try {
            deviceManager = EnterpriseDeviceManager.getParentInstance(context);
        } catch (Exception e) {
            deviceManager = null;
        }

        return deviceManager;
    }

    @Override
    public final String getStringValue(String name) {
        // Only type 0 adds the prefix, so type 2 gets the personal scope in the constructor but
        // bare preference keys here.
        switch (type) {
            case 0:
                return "personal-" + name;
            default:
                return name;
        }
    }

    @Override
    public final EnterpriseDeviceManager getDeviceManager() {
        // Type 0 acts through the parent instance and every other type through the regular
        // instance; any exception gives null.
        switch (type) {
            case 0:
                return getParentManager();
            default: {
                EnterpriseDeviceManager deviceManager;
                try {
                    deviceManager = EnterpriseDeviceManager.getInstance(context);
                } catch (Exception e) {
                    deviceManager = null;
                }
                return deviceManager;
            }
        }
    }
    @Override
    public final ProfileType getPolicyHolder() {
        return profileType;
    }
}
