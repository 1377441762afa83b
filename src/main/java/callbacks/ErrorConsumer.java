package callbacks;

import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The error consumer of one of the VPN service's subscriptions: it logs the error with the
 * subscription's number (15: the idle-exit simulator's timer).
 */
public final class ErrorConsumer implements Consumer {
    public static final Logger LOG = LoggerFactory.getLogger("CaltaLioService");

    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        LOG.error("Subscription error " + kind, (Throwable) error);
    }
}
