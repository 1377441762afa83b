package app.errors;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a "when" over all constants of an enum meets a value none of its branches took. */
public final class NoBranchMatchedException extends NoWhenBranchMatchedException {
    /** The number of branches of the "when" (the enum's constant count). */
    public final int branches;

    public NoBranchMatchedException(int branches) {
        super();
        this.branches = branches;
    }
}
