/*
 * Static argument checks plus shared instances, each created once when the class loads and then
 * reused by callers.
 */
package app.rx.support;

import B1.t_2;

public abstract class Preconditions {
    public static final z1.g_2 queue20 = new z1.g_2(20);
    public static final t_2 buffer2 = new t_2(2);
    public static final EmptyAction emptyAction = new EmptyAction();
    public static final U2.e_2 mapperFactory20 = new U2.e_2(20);
    public static final C1.f_2 predicate21 = new C1.f_2(21);
    public static final U2.e_2 listFactory21 = new U2.e_2(21);
    public static final r2.e_2 setLimiter20 = new r2.e_2(20);
    public static final A4.b comparatorFactory = new A4.b(4);
    public static final E.i delayedAction = new E.i(7);
    public static final r2.e_2 bitSet21 = new r2.e_2(21);

    public static boolean equalsNullSafe(Object a, Object b) {
        // The identity test covers two nulls or the same object. For example, (null, "x") gives
        // false, while ("x", null) depends on a's equals.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Throws NullPointerException carrying message.
     */
    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Zero fails as well as negatives: requirePositive(0, "count") throws "count > 0 required but
     * it was 0".
     */
    public static void requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    /**
     * Same rule as requirePositive, for long values.
     */
    public static void requirePositiveLong(long value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }
}
