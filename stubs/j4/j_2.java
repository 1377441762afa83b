/*
 * Stand-in: forwards the obfuscated name j4.j_2 (R8 merged io.reactivex.internal.functions.Functions and
 * ObjectHelper, rxjava 2) to those classes.
 */
package j4;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class j_2 {
    /** Functions.EMPTY_ACTION. */
    public static final Action c = Functions.EMPTY_ACTION;
    /** Functions.ON_ERROR_MISSING. */
    public static final Consumer<Throwable> e = Functions.ON_ERROR_MISSING;

    private j_2() {
    }

    /** ObjectHelper.requireNonNull(object, message). */
    public static <T> T b(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
