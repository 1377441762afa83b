package app.policy2;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.ContextUtils;

public final class AppMgmtPermissions {
    public static AppMgmtPermissions instance;
    public static final Logger LOG = LoggerFactory.getLogger(AppMgmtPermissions.class);
    public static final Logger logger = LOG;

    public final Context appContext;
    public final TaggedDelegate policyStore;

    public AppMgmtPermissions(Context context) {
        // The application context is kept so this object does not hold on to an activity.
        this.appContext = context.getApplicationContext();
        this.policyStore = new TaggedDelegate(context);
    }

    public final boolean hasAppManagementPermission() {
        // A value of 0 is PackageManager.PERMISSION_GRANTED. Only this permission decides the
        // return value.
        boolean hasAppMgmt = this.appContext.checkCallingOrSelfPermission("com.samsung.android.knox.permission.KNOX_APP_MGMT") == 0;
        LOG.trace("KNOX_APP_MGMT {}", hasAppMgmt);
        // logged for diagnostics only, does not affect the result
        LOG.trace("KNOX_ADVANCED_APP_MGMT {}",
                this.appContext.checkCallingOrSelfPermission("com.samsung.android.knox.permission.KNOX_ADVANCED_APP_MGMT") == 0);
        return hasAppMgmt;
    }

    /** The Knox app-management permission is held (granted with an activated Knox licence). */
    public final boolean isGranted() {
        return hasAppManagementPermission();
    }

    /** The Knox licence is activated: the Knox permissions it grants are held. */
    public final boolean isKnoxActivated() {
        return hasAppManagementPermission();
    }
}
