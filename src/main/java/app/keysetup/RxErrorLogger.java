/*
 * Shared Rx error callback that logs any throwable under the tag "BKA:rx error" through
 * ErrorReporter2 and returns Unit; its argument must be a Throwable.
 */
package app.keysetup;

import app.vpn.ErrorReporter2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RxErrorLogger extends Lambda implements Function1 {
    public static final RxErrorLogger INSTANCE = new RxErrorLogger(1);

    @Override
    public final Object invoke(Object it) {
        ErrorReporter2.logAndCheckDeadSystem("BKA:rx error", (Throwable) it);
        return Unit.INSTANCE;
    }

    public RxErrorLogger(int arity) {
        super(arity);
    }
}
