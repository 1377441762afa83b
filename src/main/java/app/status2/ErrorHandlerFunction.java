package app.status2;

import app.vpn.ErrorReporter2;
import functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import app.session.SessionStatus;
import kotlin.Unit;

/**
 * Shared status screen lambdas: rx error logging and the extended status change check.
 */
public final class ErrorHandlerFunction extends Lambda implements UnaryFunction {



    /**
     * Shared instances: variant picks the branch in invoke, and the first argument goes to
     * Lambda unchanged.
     */
    public static final ErrorHandlerFunction BSF_ERROR = new ErrorHandlerFunction(1, 0);

    public static final ErrorHandlerFunction STATUS_ERROR1 = new ErrorHandlerFunction(1, 1);

    public static final ErrorHandlerFunction STATUS_ERROR2 = new ErrorHandlerFunction(1, 2);

    public static final ErrorHandlerFunction STATUS_EXTENDED_CHECK = new ErrorHandlerFunction(1, 3);

    public static final ErrorHandlerFunction STATUS_ERROR3 = new ErrorHandlerFunction(1, 4);



    public final int variant;



    public ErrorHandlerFunction(int i, int variant) {
        super(i);
        this.variant = variant;
    }



    @Override
    public Object invoke(Object obj) {
        int i = this.variant;
        Unit unit;
        unit = Unit.INSTANCE;

        switch (i) {
            case 0:
                ErrorReporter2.logAndCheckDeadSystem("BSF: rx error", (Throwable) obj);
                return unit;
            case 1:
                ErrorReporter2.logAndCheckDeadSystem("StatusFragment:RxError1:", (Throwable) obj);
                return unit;
            case 2:
                ErrorReporter2.logAndCheckDeadSystem("StatusFragment:RxError2:", (Throwable) obj);
                return unit;
            case 3:
                SessionStatus sessionStatus = (SessionStatus) obj;
                // True when the status differs from StatusFragment2.lastExtendedStatus; that field
                // is only read here, never updated.
                return Boolean.valueOf(!sessionStatus.equals(StatusFragment2.lastExtendedStatus));
            // Variant 4 and any unlisted value log as RxError3. The error branches return
            // Unit.INSTANCE, while variant 3 returns a Boolean.
            default:
                ErrorReporter2.logAndCheckDeadSystem("StatusFragment:RxError3:", (Throwable) obj);
                return unit;
        }
    }



}
