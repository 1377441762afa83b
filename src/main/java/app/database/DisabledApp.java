/*
 * Immutable pair of an integer uid and a package name with value semantics: two instances are
 * equal when both fields match, and the hash combines the uid with the package name's hash.
 */
package app.database;

public final class DisabledApp {
    public final int uid;

    public final String packageName;

    public DisabledApp(final int uid, final String packageName) {
        super();
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // An UninstallDisabledApp holding the same uid and package name is not equal, because this
        // test requires a DisabledApp.
        if (!(other instanceof DisabledApp)) {
            return false;
        }
        final var that = (DisabledApp) other;
        if (this.uid != that.uid) {
            return false;
        }
        if (!R4.i.a(this.packageName, that.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        var result = Integer.hashCode(this.uid);
        result = 31 * result + this.packageName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DisabledApp(uid=" + this.uid + ", packageName=" + this.packageName + ")";
    }
}
