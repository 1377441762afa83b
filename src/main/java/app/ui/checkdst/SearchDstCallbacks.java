package app.ui.checkdst;

import app.vpn.ErrorReporter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Callbacks shared by the DST search screen's streams. */
public final class SearchDstCallbacks {
    private SearchDstCallbacks() {
    }

    /** Takes the error that ended the search query stream: logged (and checked for a dead system). */
    public static final Function1 resultConsumer = new ErrorLog();

    private static final class ErrorLog extends Lambda implements Function1 {
        ErrorLog() {
            super(1);
        }

        @Override
        public Object invoke(Object error) {
            ErrorReporter2.logAndCheckDeadSystem("SDA:rx error", (Throwable) error);
            return Unit.INSTANCE;
        }
    }
}
