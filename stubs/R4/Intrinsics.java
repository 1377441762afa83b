// Stand-in: forwards the half-renamed R4.Intrinsics (real and obfuscated member names mixed) to
// kotlin.jvm.internal.Intrinsics (kotlin-stdlib).
package R4;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void e(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String paramName) {
        if (value == null) {
            throw i.j(new NullPointerException(i.message(paramName, 1)), Intrinsics.class.getName());
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw i.j(new NullPointerException(i.message(paramName, 1)), Intrinsics.class.getName());
        }
    }

    public static void l(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
