/* Stand-in: forwards the obfuscated name l4.n_2 to dagger.internal.Preconditions (dagger 2). */
package l4;

import dagger.internal.Preconditions;

public final class n_2 {
    private n_2() {
    }

    /** Preconditions.checkNotNullFromComponent(reference). */
    public static <T> T f(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }
}
