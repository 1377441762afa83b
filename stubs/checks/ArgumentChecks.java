// Stand-in: forwards the half-renamed checks.ArgumentChecks (renamed members) to
// kotlin.jvm.internal.Intrinsics (kotlin-stdlib).
package checks;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
