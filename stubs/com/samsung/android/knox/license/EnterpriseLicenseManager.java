// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.license.EnterpriseLicenseManager),
// which cannot be had. The Knox licence key check stays in force: activation always refuses. It
// answers, as the SDK does, with the licence status broadcast to this app carrying a failure
// error code (invalid licence); no key is ever accepted.
package com.samsung.android.knox.license;

import android.content.Context;
import android.content.Intent;

public class EnterpriseLicenseManager {
    public static final String ACTION_LICENSE_STATUS =
            "com.samsung.android.knox.intent.action.LICENSE_STATUS";
    public static final String EXTRA_LICENSE_ERROR_CODE =
            "com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE";
    public static final String EXTRA_LICENSE_STATUS =
            "com.samsung.android.knox.intent.extra.LICENSE_STATUS";
    public static final int ERROR_INVALID_LICENSE = 201;

    private static EnterpriseLicenseManager instance;

    private final Context context;

    private EnterpriseLicenseManager(Context context) {
        this.context = context;
    }

    public static synchronized EnterpriseLicenseManager getInstance(Context context) {
        if (instance == null) {
            instance = new EnterpriseLicenseManager(context.getApplicationContext() != null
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

    /** Always refused, as activateLicense(String). */
    public void activateLicense(String licenseKey, String packageName) {
        activateLicense(licenseKey);
    }
}
