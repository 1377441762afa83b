/*
 * Provides three shared Function1 singletons that differ only in kind. Kinds 0 and 2 pass an Rx
 * error to ErrorReporter2 with the prefix "IF" or "TSF" and return Unit, and kind 1 maps a
 * MenuItem to the name of its runtime class.
 */
package app.debug;

import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.vpn.ErrorReporter2;

public final class ErrorLogFunction extends Lambda implements Function1 {
    public final int kind;

    public static final ErrorLogFunction logIfError = new ErrorLogFunction(1, 0);

    public static final ErrorLogFunction menuItemClassName = new ErrorLogFunction(1, 1);

    public static final ErrorLogFunction logTsfError = new ErrorLogFunction(1, 2);

    public ErrorLogFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                Throwable cause = (Throwable)p0;

                ErrorReporter2.logAndCheckDeadSystem("IF: Rx error", cause);
                return Unit.INSTANCE;
            case 1:
                MenuItem i = (MenuItem)p0;

                Intrinsics.checkNotNullParameter(i, "i");

                return i.getClass().getName();
            // Every kind other than 0 and 1 ends here, which includes the logTsfError instance
            // with kind 2.
            default:
                Throwable cause1 = (Throwable)p0;

                ErrorReporter2.logAndCheckDeadSystem("TSF: Rx error", cause1);
                return Unit.INSTANCE;
        }
    }
}
