/*
 * Value type that describes an APK by description, package name, signature, sha256 string, version
 * and version code, and serves them through the overridden ApkInfo getters. The constructor fills
 * optional fields from a defaults bitmask. isValid checks that the identifying strings are
 * non-blank. equals, hashCode and toString cover all six fields.
 */
package app.policy2;

import apk.ApkInfo;
import kotlin.text.StringsKt;

public final class AllowedApkInfo extends ApkInfo {
    /**
     * The only non-final field. equals and hashCode both read it, so changing it changes the
     * object's hash, and it must not change while the object sits in a hash-based collection.
     */
    public String description;
    public final String packageName;
    public final String signature;
    public final String sha256;
    public final String version;
    public final long versionCode;

    public AllowedApkInfo(String description, String packageName, String signature, String sha256, String version, long versionCode, int defaults0) {
        super();

        // Bits of defaults0 override arguments: 1 empties description, 16 empties version and 32
        // sets versionCode to -1. For example, 33 resets description and versionCode but keeps the
        // passed version. No other bit is checked.
        if ((defaults0 & 1) != 0) {
            description = "";
        }

        if ((defaults0 & 16) != 0) {
            version = "";
        }

        if ((defaults0 & 32) != 0) {
            versionCode = -1L;
        }

        R4.i.f(description, "description");
        R4.i.f(packageName, "packageName");
        R4.i.f(signature, "signature");
        R4.i.f(sha256, "sha256");
        R4.i.f(version, "version");

        this.description = description;
        this.packageName = packageName;
        this.signature = signature;
        this.sha256 = sha256;
        this.version = version;
        this.versionCode = versionCode;
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public final String getSha256() {
        return this.sha256;
    }

    @Override
    public final String getSignature() {
        return this.signature;
    }

    @Override
    public final boolean isValid() {
        boolean valid = true;
        // Only description, packageName and signature must be non-blank; sha256, version and
        // versionCode are never checked. So an object built with the description default (the
        // empty string) is invalid.
        valid &= !StringsKt.isBlank(this.description);
        valid &= !StringsKt.isBlank(this.packageName);
        valid &= !StringsKt.isBlank(this.signature);
        return valid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AllowedApkInfo)) {
            return false;
        } else {
            AllowedApkInfo that = (AllowedApkInfo)other;
            if (!R4.i.a(this.description, that.description)) {
                return false;
            } else if (!R4.i.a(this.packageName, that.packageName)) {
                return false;
            } else if (!R4.i.a(this.signature, that.signature)) {
                return false;
            } else if (!R4.i.a(this.sha256, that.sha256)) {
                return false;
            } else {
                if (!R4.i.a(this.version, that.version)) {
                    return false;
                }
                // versionCode is compared numerically, so two objects with equal strings differ if
                // one took the -1 default.
                return versionCode == that.versionCode;
            }
        }
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final long getVersionCode() {
        return this.versionCode;
    }

    @Override
    public final int hashCode() {
        // Seeded from the hash of description times 31. Each further string goes through
        // androidx.work.u_2.i with the running result and 31, and the Long hash of versionCode is
        // added last.
        int result = this.description.hashCode() * 31;
        result = androidx.work.u_2.i(this.packageName, result, 31);
        result = androidx.work.u_2.i(this.signature, result, 31);
        result = androidx.work.u_2.i(this.sha256, result, 31);
        result = androidx.work.u_2.i(this.version, result, 31);
        return Long.hashCode(this.versionCode) + result;
    }

    @Override
    public final String toString() {
        return "AllowedApkInfo(description=" + this.description + ", packageName=" + this.packageName + ", signature=" + this.signature + ", sha256=" + this.sha256 + ", version=" + this.version + ", versionCode=" + this.versionCode + ")";
    }
}
