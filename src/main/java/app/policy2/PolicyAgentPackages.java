/*
 * Finds which names from a fixed list of packages are installed and returns them in list order.
 */
package app.policy2;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PolicyAgentPackages
{
    public static final List POLICY_PACKAGES;

    public static final ArrayList getInstalledPolicyPackages(Context context) {
        ArrayList installedAgents = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        Iterator iterator = ((Iterable)POLICY_PACKAGES).iterator();

        while(iterator.hasNext()) {
            String it = (String)iterator.next();

            // getPackageInfo throws NameNotFoundException for a missing package, which drops that
            // name. If neither package is installed, the result is an empty list.
            try {
                String packageName = packageManager.getPackageInfo(it, 0).packageName;
                R4.i.e(packageName, "packageName");
                installedAgents.add(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // package not installed, skip it
            }
        }

        return installedAgents;
    }

    static {
        // Lookup and result order follow this array.
        POLICY_PACKAGES = E4.l.A(new String[]{"ru.meldator.policies", "com.meldator.policies"});
    }
}
