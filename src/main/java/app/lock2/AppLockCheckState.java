/*
 * Immutable value of six flags for the app-lock check: data validity, auth validity, whether auth
 * is allowed, and whether biometric auth is hidden, available or invalidated. equals, hashCode and
 * toString all read the same six fields, so two instances built from the same flags compare equal
 * and print alike.
 */
package app.lock2;

import app.vpn.util.VpnEnumUtils;

public final class AppLockCheckState {

    public final boolean isBioAuthInvalidated;
    public final boolean isBioAuthAvailable;
    public final boolean isBioAuthHidden;
    public final boolean isAuthAllowed;
    public final boolean isAuthValid;
    public final boolean isDataValid;

    /**
     * Parameters run in the reverse of the field declaration order, starting with isDataValid. All
     * six have the same type, so callers must pass them in this order, because a swap still
     * compiles.
     */
    public AppLockCheckState(boolean isDataValid, boolean isAuthValid, boolean isAuthAllowed, boolean isBioAuthHidden, boolean isBioAuthAvailable, boolean isBioAuthInvalidated) {
        this.isDataValid = isDataValid;
        this.isAuthValid = isAuthValid;
        this.isAuthAllowed = isAuthAllowed;
        this.isBioAuthHidden = isBioAuthHidden;
        this.isBioAuthAvailable = isBioAuthAvailable;
        this.isBioAuthInvalidated = isBioAuthInvalidated;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null or any other type fails this test and yields false.
        if (o instanceof AppLockCheckState) {
            AppLockCheckState state = (AppLockCheckState) o;

            if (isDataValid != state.isDataValid) {
                return false;
            }
            if (isAuthValid != state.isAuthValid) {
                return false;
            }
            if (isAuthAllowed != state.isAuthAllowed) {
                return false;
            }
            if (isBioAuthHidden != state.isBioAuthHidden) {
                return false;
            }
            if (isBioAuthAvailable != state.isBioAuthAvailable) {
                return false;
            }
            return isBioAuthInvalidated == state.isBioAuthInvalidated;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With isDataValid true, the
        // nested fold starts at 1231 * 31 = 38161, and isBioAuthInvalidated is added outside the
        // fold.
        return Boolean.hashCode(isBioAuthInvalidated)
                + VpnEnumUtils.combineHash(
                VpnEnumUtils.combineHash(
                    VpnEnumUtils.combineHash(
                        VpnEnumUtils.combineHash(Boolean.hashCode(isDataValid) * 31, 31, isAuthValid), 31, isAuthAllowed), 31, isBioAuthHidden), 31, isBioAuthAvailable);
    }

    public String toString() {
        return "AppLockCheckState(isDataValid=" + isDataValid + ", isAuthValid=" + isAuthValid + ", isAuthAllowed=" + isAuthAllowed + ", isBioAuthHidden=" + isBioAuthHidden + ", isBioAuthAvailable=" + isBioAuthAvailable + ", isBioAuthInvalidated=" + isBioAuthInvalidated + ")";
    }
}
