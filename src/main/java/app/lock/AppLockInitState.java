/*
 * Immutable pair of flags describing the app-lock input: whether the repeated entry still matches
 * the first one, and whether the whole input is acceptable. The view model builds one for each
 * input change and posts it, and equality and hashing use both flags.
 */
package app.lock;

public final class AppLockInitState {
    public final boolean isRepeatedDataEqual;
    public final boolean isDataValid;

    public AppLockInitState(boolean isRepeatedDataEqual, boolean isDataValid) {
        this.isRepeatedDataEqual = isRepeatedDataEqual;
        this.isDataValid = isDataValid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppLockInitState)) return false;
        AppLockInitState appLockInitState = (AppLockInitState) o;
        return this.isRepeatedDataEqual == appLockInitState.isRepeatedDataEqual &&
                this.isDataValid == appLockInitState.isDataValid;
    }

    @Override
    public final int hashCode() {
        // Combines both flags as hash(first) * 31 + hash(second), so (true, false) and (false,
        // true) give different hashes even though each holds one true flag.
        return Boolean.hashCode(this.isRepeatedDataEqual) * 31 +
                Boolean.hashCode(this.isDataValid);

    }

    @Override
    public final String toString() {
        return "AppLockInitState(isRepeatedDataEqual=" + this.isRepeatedDataEqual + ", isDataValid=" + this.isDataValid + ')';
    }
}
