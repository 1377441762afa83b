/*
 * Builds a plain-text report of a Knox application policy for one profile. describePolicies picks
 * the device manager, then writes one line per list through appendList. Most list queries go
 * through InstalledPackagesProvider and fetchListSafely, so a failing query yields an empty
 * section instead of aborting the report. Each line is also logged at trace level.
 */
package app.policy2;

import android.content.Context;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.ContextUtils;
import kotlin.collections.CollectionsKt;

public abstract class PolicyDumper {
    public static final Logger logger = LoggerFactory.getLogger(PolicyDumper.class);


    public static String describePolicies(ProfileType profileType, Context context) {
        R4.i.f(context, "context");
        StringBuilder sb = new StringBuilder();
        EnterpriseDeviceManager manager;
        // Ordinal 0 uses the device's own manager and ordinal 1 the parent instance. Any other
        // ordinal throws B0.c_2 before anything is written.
        switch (profileType.ordinal()) {
            case 0:
                manager = EnterpriseDeviceManager.getInstance(context);
                break;
            case 1:
                manager = EnterpriseDeviceManager.getParentInstance(context);
                break;
            default:
                throw new B0.c_2(4);
        }

        EnterpriseDeviceManager edm = manager;
        // A missing manager only logs an error and returns the empty string; no report lines are
        // produced.
        if (edm == null) {
            String message = "Cannot get EnterpriseDeviceManager for " + profileType;
            logger.error(message);
            return "";
        } else {
            ApplicationPolicy applicationPolicy = edm.getApplicationPolicy();
            if (applicationPolicy != null) {
                appendList(sb, (List)fetchListSafely(new InstalledPackagesProvider(applicationPolicy, 0)), "Installed packages");
                // Enabled and disabled state lists are queried directly, not through
                // fetchListSafely, so an exception here propagates. A null array just omits that
                // section.
                String[] enabledList = applicationPolicy.getApplicationStateList(true);
                if (enabledList != null) {
                    appendList(sb, (List)E4.i.N(enabledList), "Enabled packages");
                }

                String[] disabledList = applicationPolicy.getApplicationStateList(false);
                if (disabledList != null) {
                    appendList(sb, (List)E4.i.N(disabledList), "Disabled packages");
                }

                appendList(sb, (List)fetchListSafely(new InstalledPackagesProvider(applicationPolicy, 1)), "BatteryOptimization whitelist");
                appendList(sb, (List)fetchListSafely(new InstalledPackagesProvider(applicationPolicy, 2)), "DisableUpdate blackList");
                appendList(sb, (List)fetchListSafely(new InstalledPackagesProvider(applicationPolicy, 3)), "DisableUpdate whiteList");
                appendList(sb, (List)fetchListSafely(new InstalledPackagesProvider(applicationPolicy, 4)), "ForceStop blackList");
                appendList(sb, (List)fetchListSafely(new InstalledPackagesProvider(applicationPolicy, 5)), "ForceStop whiteList");
            } else {
                // This message is appended without the trailing newline that appendList adds to
                // its lines.
                sb.append("Cannot get application policy for " + profileType);
            }

            String result = sb.toString();
            R4.i.e(result, "toString(...)");
            return result;
        }
    }

    /**
     * Any exception from the provider is logged and replaced by CollectionsKt.emptyList(), so the caller never sees
     * the exception.
     */
    public static List fetchListSafely(Q4.a_2 provider) {
        try {
            return (List)provider.invoke();
        } catch (Exception e) {
            String message = A.f_2.g("Cannot fetch list: ", e.getMessage());
            logger.error(message);
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Each call writes exactly one line. For example, header "ForceStop blackList" gives
     * "ForceStop blackList: [", the joined items, "]" and a newline, and that same text is logged
     * at trace level.
     */
    public static void appendList(StringBuilder builder, List list, String header) {
        String line = header + ": [" + ContextUtils.joinItems(list) + "]";
        logger.trace(line);
        builder.append(line);
        builder.append("\n");
    }
}
