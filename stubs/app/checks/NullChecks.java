/* Stand-in: forwards the half-renamed app.checks.NullChecks to dagger.internal.Preconditions (dagger 2), as the generated injectors call it. */
package app.checks;

public final class NullChecks {
    private NullChecks() {
    }

    /** Preconditions.checkNotNullFromComponent(reference). */
    public static <T> T checkNotNull(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
    }
}
