// Stand-in: forwards the half-renamed checks.Preconditions (renamed members) to
// kotlin.jvm.internal.Intrinsics (kotlin-stdlib).
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
