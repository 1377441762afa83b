package app.rx;

import app.async.EventFilter;
import app.async.EventMapper;
import app.session.SessionStatus;
import app.vpn.ErrorReporter2;
import app.vpn.state.TaskState;

import events.TaskResultEvent;
import events.TaskStatusEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import tasks.ConnectionManager;

/**
 * Error consumers of the status screens' Rx subscriptions (the kind names the subscription in
 * the log); kind 9 is the filter that lets only session statuses through, kind 15 maps a tick of
 * the connection-check progress bar to the time elapsed since the check started, kind 28 maps a
 * task result event to its error codes and kind 29 lets only a task status event that ends a start
 * (running or error) through.
 */
public final class RxErrorConsumer implements Consumer, Predicate, Function, EventMapper, EventFilter {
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
            case 16:
            case 17:
                ErrorReporter2.logAndCheckDeadSystem("ConnectionCheckFragment:RxError:progress:", error);
                return;
            case 18:
                ErrorReporter2.logAndCheckDeadSystem("NetworkInfoFragment:RxError:network:", error);
                return;
            case 19:
                ErrorReporter2.logAndCheckDeadSystem("NetworkInfoFragment:RxError:timer:", error);
                return;
            case 20:
                ErrorReporter2.logAndCheckDeadSystem("TrafficStatsDialogFragment:RxError:", error);
                return;
            case 27:
                ErrorReporter2.logAndCheckDeadSystem("ChangePasswordFragment:RxError:countdown:", error);
                return;
            default:
                ErrorReporter2.logAndCheckDeadSystem("StatusAwaiter:RxError:", error);
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 29: {
                TaskState state = ((TaskStatusEvent) obj).state;
                return state == TaskState.TASK_RUNNING || state == TaskState.TASK_ERROR;
            }
            default:
                return obj instanceof SessionStatus;
        }
    }

    @Override
    public Object apply(Object obj) {
        // kind 15: the progress of the connection check, in ms since it started
        return Integer.valueOf((int) (System.currentTimeMillis() - ConnectionManager.getInstance().startTime));
    }

    @Override
    public Object map(Object event) {
        // kind 28: the result of the awaited task
        return ((TaskResultEvent) event).errors;
    }
}
