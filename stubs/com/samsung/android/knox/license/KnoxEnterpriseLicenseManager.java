// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.license.KnoxEnterpriseLicenseManager),
// which cannot be had. The Knox licence key check stays in force: activation always refuses. It
// answers, as the SDK does, with the licence status broadcast to this app carrying a failure
// error code (invalid licence); no key is ever accepted.
package com.samsung.android.knox.license;

import android.content.Context;
import android.content.Intent;

public class KnoxEnterpriseLicenseManager {
    public static final String ACTION_LICENSE_STATUS =
            "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";
    public static final String EXTRA_LICENSE_ERROR_CODE =
            "com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE";
    public static final String EXTRA_LICENSE_STATUS =
            "com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS";
    public static final int ERROR_INVALID_LICENSE = 201;

    private static KnoxEnterpriseLicenseManager instance;

    private final Context context;

    private KnoxEnterpriseLicenseManager(Context context) {
        this.context = context;
    }

    public static synchronized KnoxEnterpriseLicenseManager getInstance(Context context) {
        if (instance == null) {
            instance = new KnoxEnterpriseLicenseManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Always refused: broadcasts ERROR_INVALID_LICENSE with status "fail". */
    public void activateLicense(String licenseKey) {
        Intent intent = new Intent(ACTION_LICENSE_STATUS);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_LICENSE_ERROR_CODE, ERROR_INVALID_LICENSE);
        intent.putExtra(EXTRA_LICENSE_STATUS, "fail");
        context.sendBroadcast(intent);
    }
}
