// Stand-in: forwards the obfuscated name R4.i to kotlin.jvm.internal.Intrinsics (kotlin-stdlib).
// The two members that are not public in the stdlib (i = the null-parameter message, j = the
// stack-trace trimming) have their own small bodies here.
package R4;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class i {
    private i() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String paramName) {
        if (value == null) {
            throw j(new NullPointerException(i(paramName)), i.class.getName());
        }
    }

    public static void g(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static int h(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    /** The message for a null parameter, naming the method two frames above this one. */
    public static String i(String paramName) {
        return message(paramName, 2);
    }

    /** Drops the frames up to and including the last one of the named class. */
    public static <T extends Throwable> T j(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int index = 0; index < trace.length; index++) {
            if (className.equals(trace[index].getClassName())) {
                last = index;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    static String message(String paramName, int depth) {
        // Frame 0 is this method, 1 its caller in this package.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        StackTraceElement caller = trace[Math.min(depth + 1, trace.length - 1)];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "."
                + caller.getMethodName() + ", parameter " + paramName;
    }
}
