// Stand-in: forwards the half-renamed app.runtime.Intrinsics to kotlin.jvm.internal.Intrinsics
// (kotlin-stdlib).
package app.runtime;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
