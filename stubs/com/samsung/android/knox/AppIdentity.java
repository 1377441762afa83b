// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.AppIdentity), which cannot be had:
// a package name with an optional signature, as the firewall rules take it.
package com.samsung.android.knox;

public class AppIdentity {
    private final String packageName;
    private final String signature;

    public AppIdentity(String packageName, String signature) {
        this.packageName = packageName;
        this.signature = signature;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return "AppIdentity{" + packageName + (signature != null ? ", " + signature : "") + "}";
    }
}
