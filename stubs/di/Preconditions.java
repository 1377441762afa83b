/* Stand-in: forwards the half-renamed di.Preconditions to dagger.internal.Preconditions (dagger 2). */
package di;

public final class Preconditions {
    private Preconditions() {
    }

    /** Preconditions.checkNotNullFromComponent(reference). */
    public static <T> T f(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
    }
}
