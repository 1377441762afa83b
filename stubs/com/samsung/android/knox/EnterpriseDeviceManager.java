// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.EnterpriseDeviceManager), which
// cannot be had. Holds only what the app calls. getInstance / getParentInstance hand out one
// manager each per process (this profile / the parent profile); each keeps the policy objects
// it hands out, so the restrictions and lists they are given can be read back.
package com.samsung.android.knox;

import android.content.Context;

import com.samsung.android.knox.accounts.DeviceAccountPolicy;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.location.LocationPolicy;
import com.samsung.android.knox.net.firewall.Firewall;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

public class EnterpriseDeviceManager {
    private static EnterpriseDeviceManager instance;
    private static EnterpriseDeviceManager parentInstance;

    private final ApplicationPolicy applicationPolicy;
    private final RestrictionPolicy restrictionPolicy = new RestrictionPolicy();
    private final LocationPolicy locationPolicy = new LocationPolicy();
    private final PhoneRestrictionPolicy phoneRestrictionPolicy = new PhoneRestrictionPolicy();
    private final Firewall firewall = new Firewall();
    private final DeviceAccountPolicy deviceAccountPolicy;
    private boolean adminRemovable = true;

    private EnterpriseDeviceManager(Context context) {
        this.applicationPolicy = new ApplicationPolicy(context);
        this.deviceAccountPolicy = new DeviceAccountPolicy(context);
    }

    public static synchronized EnterpriseDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new EnterpriseDeviceManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized EnterpriseDeviceManager getParentInstance(Context context) {
        if (parentInstance == null) {
            parentInstance = new EnterpriseDeviceManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return parentInstance;
    }

    public ApplicationPolicy getApplicationPolicy() {
        return applicationPolicy;
    }

    public RestrictionPolicy getRestrictionPolicy() {
        return restrictionPolicy;
    }

    public LocationPolicy getLocationPolicy() {
        return locationPolicy;
    }

    public PhoneRestrictionPolicy getPhoneRestrictionPolicy() {
        return phoneRestrictionPolicy;
    }

    public Firewall getFirewall() {
        return firewall;
    }

    public DeviceAccountPolicy getDeviceAccountPolicy() {
        return deviceAccountPolicy;
    }

    public synchronized boolean setAdminRemovable(boolean removable) {
        adminRemovable = removable;
        return true;
    }

    /** Reads back the value last given to setAdminRemovable (true until then). */
    public synchronized boolean isAdminRemovable() {
        return adminRemovable;
    }
}
