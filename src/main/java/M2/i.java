package M2;

import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Error consumer of an Rx subscription; kind names the subscription. Kinds 12, 13 and 14 end
 * ConnectionViewModel's connection-event, status and delayed-state subscriptions: the error is
 * logged and the live data keeps its last value.
 */
public final class i implements Consumer {
    /** ConnectionViewModel's logger (same name). */
    public static final Logger log = LoggerFactory.getLogger("app.dispatch2.ConnectionViewModel");

    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        switch (this.kind) {
            case 12:
                log.error("Connection events: rx error", error);
                return;
            case 13:
                log.error("Status stream: rx error", error);
                return;
            case 14:
                log.error("State update: rx error", error);
                return;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
