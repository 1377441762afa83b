/*
 * Subscriber that sends a stream's items and errors to two caller-supplied adapters and also acts
 * as a Disposable. The AtomicReference holds the upstream subscription handed to c, and b forwards
 * each request to it. onComplete and onError store the v4.c_2.CANCELLED marker, and isDisposed
 * tests for that marker, so no items are delivered after a terminal event.
 */
package rx.observer;

import c4.g_2;

import io.reactivex.disposables.Disposable;

import app.rx.support.j_2;

import app.timing.b;

import n4.h_2;

import ru.meldator.caltalio.nvs.sync.SyncCallbackAdapter;

import w5.l;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber extends AtomicReference implements g_2, b, Disposable {
    public final SyncCallbackAdapter onNextConsumer;
    public final SyncCallbackAdapter onErrorConsumer;
    public final j4.b onCompleteAction;
    public final h_2 onSubscribeConsumer;

    @Override
    public final void b(final long n) {
        ((b) this.get()).b(n);
    }

    @Override
    public final void c(final b subscription) {
        // The subscribe hook runs only when v4.c_2.c accepts the subscription. If the hook throws,
        // the subscription is cancelled and the error goes to onError.
        if (v4.c_2.c(this, subscription)) {
            try {
                this.onSubscribeConsumer.accept(this);
            }
            catch (Throwable t) {
                U5.c_2.D(t);
                subscription.cancel();
                this.onError(t);
            }
        }
    }

    @Override
    public final void cancel() {
        v4.c_2.a(this);
    }

    @Override
    public final void dispose() {
        v4.c_2.a(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.get() == v4.c_2.CANCELLED;
    }

    @Override
    public final void onComplete() {
        // The check comes first and the marker is set before the action runs, so a completion
        // after an error or a terminal event is ignored.
        if (this.get() != v4.c_2.CANCELLED) {
            this.lazySet(v4.c_2.CANCELLED);
            try {
                this.onCompleteAction.getClass();
            }
            catch (Throwable t) {
                U5.c_2.D(t);
                l.q(t);
            }
        }
    }

    @Override
    public final void onError(final Throwable t) {
        if (this.get() != v4.c_2.CANCELLED) {
            // The marker is set before the consumer runs, so a second terminal event cannot reach
            // the consumer. If the consumer throws, both throwables go to l.q wrapped together in
            // g4.b.
            this.lazySet(v4.c_2.CANCELLED);
            try {
                this.onErrorConsumer.accept(t);
            }
            catch (Throwable t2) {
                U5.c_2.D(t2);
                l.q(new g4.b(t, t2));
            }
        }
        else {
            // An error that arrives after termination is not given to the consumer; it is passed
            // to l.q instead.
            l.q(t);
        }
    }

    @Override
    public final void onNext(final Object o) {
        if (!this.isDisposed()) {
            try {
                this.onNextConsumer.accept(o);
            }
            catch (Throwable t) {
                // A failing item consumer cancels upstream first and then reports through onError.
                // onError still delivers the error because cancel does not store the CANCELLED
                // marker.
                U5.c_2.D(t);
                ((b) this.get()).cancel();
                this.onError(t);
            }
        }
    }

    public LambdaSubscriber(final SyncCallbackAdapter onNextConsumer, final SyncCallbackAdapter onErrorConsumer) {
        // The completion and subscribe hooks are fixed defaults; only item and error handling come
        // from the caller.
        final j4.b onCompleteAction = j_2.c;
        final h_2 onSubscribeConsumer = h_2.INSTANCE;
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeConsumer = onSubscribeConsumer;
    }
}
