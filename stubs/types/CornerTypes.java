/* Stand-in: the half-renamed kotlin.jvm.internal.Intrinsics.areEqual (kotlin-stdlib) as CaltaLioService calls it. */
package types;

public final class CornerTypes {
    private CornerTypes() {
    }

    public static boolean equal(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
