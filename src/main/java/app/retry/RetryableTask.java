package app.retry;

/** A task that is retried until cancelled through its handle. */
public interface RetryableTask {
    Handle getHandle();

    interface Handle {
        void cancel();
    }
}
