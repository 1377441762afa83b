/* Stand-in: forwards the half-renamed l4.Preconditions to dagger.internal.Preconditions (dagger 2). */
package l4;

public final class Preconditions {
    private Preconditions() {
    }

    /** Preconditions.checkNotNullFromComponent(reference). */
    public static <T> T f(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> T checkNotNull(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }
}
