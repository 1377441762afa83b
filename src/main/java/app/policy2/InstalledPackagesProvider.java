/*
 * Deferred query against a Knox ApplicationPolicy. The constructor only stores the policy and a
 * selector; each invoke() call runs the one policy query chosen by the selector and returns its
 * result as an Object. PolicyDumper builds one provider per list and calls it through
 * fetchListSafely, which casts the result to List.
 */
package app.policy2;

import com.samsung.android.knox.application.ApplicationPolicy;

import java.util.List;

public final class InstalledPackagesProvider extends R4.j_2 implements Q4.a_2 {
    public final ApplicationPolicy policy;
    public final int selector;

    public InstalledPackagesProvider(ApplicationPolicy policy, int selector) {
        super(0);
        this.selector = selector;
        this.policy = policy;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 4 each pick a specific list. 5 and any other value, negative ones
        // included, fall through to the force-stop whitelist. Only selector 0 gets an array back,
        // and it passes that array to E4.i.N before returning.
        switch (this.selector) {
            case 0:
                String[] installedIds = this.policy.getInstalledApplicationsIDList();
                R4.i.e(installedIds, "getInstalledApplicationsIDList(...)");
                return E4.i.N(installedIds);
            case 1:
                List batteryWhiteList = this.policy.getPackagesFromBatteryOptimizationWhiteList();
                R4.i.e(batteryWhiteList, "getPackagesFromBatteryOptimizationWhiteList(...)");
                return (Object)batteryWhiteList;
            case 2:
                List updateBlackList = this.policy.getPackagesFromDisableUpdateBlackList();
                R4.i.e(updateBlackList, "getPackagesFromDisableUpdateBlackList(...)");
                return (Object)updateBlackList;
            case 3:
                List updateWhiteList = this.policy.getPackagesFromDisableUpdateWhiteList();
                R4.i.e(updateWhiteList, "getPackagesFromDisableUpdateWhiteList(...)");
                return (Object)updateWhiteList;
            case 4:
                List forceStopBlackList = this.policy.getPackagesFromForceStopBlackList();
                R4.i.e(forceStopBlackList, "getPackagesFromForceStopBlackList(...)");
                return (Object)forceStopBlackList;
            default:
                List forceStopWhiteList = this.policy.getPackagesFromForceStopWhiteList();
                R4.i.e(forceStopWhiteList, "getPackagesFromForceStopWhiteList(...)");
                return (Object)forceStopWhiteList;
        }
    }
}
