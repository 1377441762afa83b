package app.rx;

import app.session.SessionStatus;
import app.vpn.ErrorReporter2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * Error consumers of the status screens' Rx subscriptions (the kind names the subscription in
 * the log) and, for kind 9, the filter that lets only session statuses through.
 */
public final class RxErrorConsumer implements Consumer, Predicate {
    public final int kind;

    public RxErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        switch (kind) {
            case 5:
                ErrorReporter2.logAndCheckDeadSystem("StatusFragment:RxError:", error);
                return;
            case 6:
                ErrorReporter2.logAndCheckDeadSystem("StatusFragment2:RxError:mfAuth:", error);
                return;
            case 7:
                ErrorReporter2.logAndCheckDeadSystem("StatusFragment2:RxError:status:", error);
                return;
            case 8:
                ErrorReporter2.logAndCheckDeadSystem("StatusFragment2:RxError:connection:", error);
                return;
            case 20:
                ErrorReporter2.logAndCheckDeadSystem("TrafficStatsDialogFragment:RxError:", error);
                return;
            default:
                ErrorReporter2.logAndCheckDeadSystem("StatusAwaiter:RxError:", error);
        }
    }

    @Override
    public boolean test(Object obj) {
        return obj instanceof SessionStatus;
    }
}
