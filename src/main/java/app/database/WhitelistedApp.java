package app.database;

import java.util.Objects;

/** Row of the WhitelistApp table: a package the whitelist restriction added, with its signature. */
public final class WhitelistedApp {
    public final int uid;
    public final String packageName;
    public final String signature;

    public WhitelistedApp(int uid, String packageName, String signature) {
        this.uid = uid;
        this.packageName = packageName;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WhitelistedApp)) {
            return false;
        }
        WhitelistedApp that = (WhitelistedApp) other;
        return uid == that.uid && Objects.equals(packageName, that.packageName) && Objects.equals(signature, that.signature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, packageName, signature);
    }

    @Override
    public String toString() {
        return "WhitelistedApp(uid=" + uid + ", packageName=" + packageName + ", signature=" + signature + ")";
    }
}
