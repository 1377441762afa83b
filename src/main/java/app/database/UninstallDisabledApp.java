/*
 * Immutable uid and package name pair with value equality, kept as a type of its own, so an
 * instance never equals a DisabledApp even when the uid and package name are the same.
 */
package app.database;

public final class UninstallDisabledApp {
    public final int uid;

    public final String packageName;

    public UninstallDisabledApp(final int uid, final String packageName) {
        super();
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UninstallDisabledApp)) {
            return false;
        }
        final var that = (UninstallDisabledApp) other;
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
        // Combines the two fields as 31 * uid plus the package name hash; uid 1 with a package
        // name hashing to 7 gives 38.
        var result = Integer.hashCode(this.uid);
        result = 31 * result + this.packageName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UninstallDisabledApp(uid=" + this.uid + ", packageName=" + this.packageName + ")";
    }
}
