// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.application.ApplicationPolicy),
// which cannot be had. Holds only what the app calls. Keeps the installation mode, the package
// whitelist, the disable-update lists, the packages whose uninstallation or installation is
// blocked, the disabled packages and the permission blacklist it is given, and answers them back;
// every change succeeds. A silent APK installation is kept by path and succeeds when the file is an
// APK (a zip archive holding AndroidManifest.xml). Installed packages come from the PackageManager.
package com.samsung.android.knox.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ApplicationPolicy {
    private final Context context;
    private int installationMode = 1;
    private final Set<String> packageWhiteList = new LinkedHashSet<>();
    private final Set<String> disableUpdateWhiteList = new LinkedHashSet<>();
    private final Set<String> disableUpdateBlackList = new LinkedHashSet<>();
    private final Set<String> uninstallationDisabled = new LinkedHashSet<>();
    private final Set<String> installationDisabled = new LinkedHashSet<>();
    private final Set<String> disabledApplications = new LinkedHashSet<>();
    private final Set<String> permissionBlackList = new LinkedHashSet<>();
    private final List<String> installedApkPaths = new ArrayList<>();

    public ApplicationPolicy(Context context) {
        this.context = context;
    }

    public synchronized boolean setApplicationInstallationMode(int mode) {
        installationMode = mode;
        return true;
    }

    /** Reads back the mode last given to setApplicationInstallationMode (1 until then). */
    public synchronized int getApplicationInstallationMode() {
        return installationMode;
    }

    public synchronized boolean addAppPackageNameToWhiteList(String packageName) {
        packageWhiteList.add(packageName);
        return true;
    }

    public synchronized boolean removeAppPackageNameFromWhiteList(String packageName) {
        packageWhiteList.remove(packageName);
        return true;
    }

    public synchronized boolean clearAppPackageNameFromList() {
        packageWhiteList.clear();
        return true;
    }

    /** The second argument has no effect in this stand-in. */
    public synchronized boolean addPackagesToDisableUpdateWhiteList(List<String> packageNames, boolean flag) {
        disableUpdateWhiteList.addAll(packageNames);
        return true;
    }

    public synchronized boolean removePackagesFromDisableUpdateWhiteList(List<String> packageNames) {
        disableUpdateWhiteList.removeAll(packageNames);
        return true;
    }

    public synchronized boolean clearDisableUpdateWhiteList() {
        disableUpdateWhiteList.clear();
        return true;
    }

    public synchronized boolean clearDisableUpdateBlackList() {
        disableUpdateBlackList.clear();
        return true;
    }

    public synchronized List<String> getPackagesFromDisableUpdateWhiteList() {
        return new ArrayList<>(disableUpdateWhiteList);
    }

    public synchronized List<String> getPackagesFromDisableUpdateBlackList() {
        return new ArrayList<>(disableUpdateBlackList);
    }

    public synchronized List<String> getPackagesFromBatteryOptimizationWhiteList() {
        return new ArrayList<>();
    }

    public synchronized List<String> getPackagesFromForceStopBlackList() {
        return new ArrayList<>();
    }

    public synchronized List<String> getPackagesFromForceStopWhiteList() {
        return new ArrayList<>();
    }

    public synchronized boolean setApplicationUninstallationDisabled(String packageName) {
        uninstallationDisabled.add(packageName);
        return true;
    }

    public synchronized boolean setApplicationUninstallationEnabled(String packageName) {
        uninstallationDisabled.remove(packageName);
        return true;
    }

    public synchronized boolean getApplicationUninstallationEnabled(String packageName) {
        return !uninstallationDisabled.contains(packageName);
    }

    public synchronized boolean setApplicationInstallationDisabled(String packageName) {
        installationDisabled.add(packageName);
        return true;
    }

    public synchronized boolean setApplicationInstallationEnabled(String packageName) {
        installationDisabled.remove(packageName);
        return true;
    }

    public synchronized boolean setDisableApplication(String packageName) {
        disabledApplications.add(packageName);
        return true;
    }

    public synchronized boolean setEnableApplication(String packageName) {
        disabledApplications.remove(packageName);
        return true;
    }

    /** true: the installed packages that are not disabled; false: the disabled packages. */
    public synchronized String[] getApplicationStateList(boolean enabled) {
        if (!enabled) {
            return disabledApplications.toArray(new String[0]);
        }
        List<String> result = new ArrayList<>();
        for (String packageName : getInstalledApplicationsIDList()) {
            if (!disabledApplications.contains(packageName)) {
                result.add(packageName);
            }
        }
        return result.toArray(new String[0]);
    }

    public synchronized String[] getInstalledApplicationsIDList() {
        List<String> result = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            result.add(info.packageName);
        }
        return result.toArray(new String[0]);
    }

    public synchronized String[] getAppPermissionsBlackList() {
        return permissionBlackList.toArray(new String[0]);
    }

    public synchronized boolean addAppPermissionToBlackList(String permission) {
        permissionBlackList.add(permission);
        return true;
    }

    public synchronized boolean removeAppPermissionFromBlackList(String permission) {
        permissionBlackList.remove(permission);
        return true;
    }

    /** An APK is a zip archive holding AndroidManifest.xml; any other file is refused. */
    public synchronized boolean installApplication(String apkFilePath, boolean installOnSDCard) {
        try (java.util.zip.ZipFile apk = new java.util.zip.ZipFile(apkFilePath)) {
            if (apk.getEntry("AndroidManifest.xml") == null) {
                return false;
            }
        } catch (java.io.IOException e) {
            return false;
        }
        installedApkPaths.add(apkFilePath);
        return true;
    }
}
