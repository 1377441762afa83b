/*
 * Adapter over a downstream h4.f_2 consumer. accept takes a Throwable, rejects null with "error is
 * null", and forwards it as an error Notification. apply hands its second argument, cast to
 * ObservableEmitter, to downstream and returns the first argument unchanged.
 */
package app.rx.support;

import io.reactivex.Notification;

public final class ErrorWrappingConsumer implements h4.f_2, h4.c_2 {
    public final h4.f_2 downstream;

    public ErrorWrappingConsumer(h4.f_2 consumer) {
        this.downstream = consumer;
    }

    @Override
    public void accept(Object t) throws Exception {
        // A non-Throwable argument throws ClassCastException here.
        Throwable error = (Throwable) t;
        Preconditions.requireNonNull(error, "error is null");
        Notification notification = Notification.createOnError(error);
        this.downstream.accept(notification);
    }

    @Override
    public Object apply(Object t1, Object t2) throws Exception {
        io.reactivex.ObservableEmitter emitter = (io.reactivex.ObservableEmitter) t2;
        this.downstream.accept(emitter);
        return t1;
    }
}
