/*
 * Stand-in: the obfuscated merge target g4.a_2: a disposing helper of rxjava 2 plus a small
 * description helper, written from their callers.
 */
package g4;

import io.reactivex.disposables.Disposable;

public final class a_2 {
    private a_2() {
    }

    /** Disposes d unless it is null or already disposed. */
    public static void t(Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /** A short description of o for log lines: its simple class name and identity hash. */
    public static String E(Object o) {
        if (o == null) {
            return "null";
        }
        return o.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(o));
    }
}
