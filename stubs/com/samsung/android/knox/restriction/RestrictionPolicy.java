// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.restriction.RestrictionPolicy),
// which cannot be had. Keeps each allow/deny flag it is set to and answers it back; every call
// succeeds. Everything is allowed until set otherwise.
package com.samsung.android.knox.restriction;

public class RestrictionPolicy {
    private boolean googleCrashReportAllowed = true;
    private boolean factoryResetAllowed = true;
    private boolean firmwareRecoveryAllowed = true;
    private boolean otaUpgradeAllowed = true;
    private boolean sdCardEnabled = true;

    public synchronized boolean allowGoogleCrashReport(boolean allow) {
        googleCrashReportAllowed = allow;
        return true;
    }

    public synchronized boolean isGoogleCrashReportAllowed() {
        return googleCrashReportAllowed;
    }

    public synchronized boolean allowFactoryReset(boolean allow) {
        factoryResetAllowed = allow;
        return true;
    }

    public synchronized boolean isFactoryResetAllowed() {
        return factoryResetAllowed;
    }

    public synchronized boolean allowFirmwareRecovery(boolean allow) {
        firmwareRecoveryAllowed = allow;
        return true;
    }

    public synchronized boolean isFirmwareRecoveryAllowed() {
        return firmwareRecoveryAllowed;
    }

    public synchronized boolean allowOTAUpgrade(boolean allow) {
        otaUpgradeAllowed = allow;
        return true;
    }

    public synchronized boolean isOTAUpgradeAllowed() {
        return otaUpgradeAllowed;
    }

    public synchronized boolean setSdCardState(boolean enable) {
        sdCardEnabled = enable;
        return true;
    }

    public synchronized boolean isSdCardEnabled() {
        return sdCardEnabled;
    }
}
