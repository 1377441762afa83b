package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.vpn.ErrorReporter2;

/** The shared error handler of the apps search's Rx streams: logs the error and checks for a dead system. */
public final class ServerDetailFragment {
    public static final Function1<Object, Unit> errorConsumer = error -> {
        ErrorReporter2.logAndCheckDeadSystem("Rx error", (Throwable) error);
        return Unit.INSTANCE;
    };

    private ServerDetailFragment() {
    }
}
