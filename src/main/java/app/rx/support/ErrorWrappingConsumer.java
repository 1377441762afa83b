package app.rx.support;

import c4.k_2;

public final class ErrorWrappingConsumer implements h4.f_2, h4.c_2 {
    public final h4.f_2 downstream;

    public ErrorWrappingConsumer(h4.f_2 consumer) {
        this.downstream = consumer;
    }

    /**
     * The Throwable must be non-null. It is wrapped in a notification and then passed downstream.
     */
    @Override
    public void accept(Object t) {
        Throwable error = (Throwable) t;
        Preconditions.requireNonNull(error, "error is null");
        k_2 notification = new k_2(new w4.j_2(error));
        this.downstream.accept(notification);
    }

    /**
     * Forwards the emitter downstream and returns t1 unchanged.
     */
    @Override
    public Object apply(Object t1, Object t2) {
        c4.e_2 emitter = (c4.e_2) t2;
        this.downstream.accept(emitter);
        return t1;
    }
}
