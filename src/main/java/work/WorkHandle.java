package work;

/**
 * A piece of work and the task queue it runs on: eldatra.TaskDispatcher's default kind enqueues a
 * CallbackTask (kind 17) for it on that queue. Declared from that use, its only one.
 */
public final class WorkHandle {
    public final Object queue;
    public final Runnable work;

    public WorkHandle(Object queue, Runnable work) {
        this.queue = queue;
        this.work = work;
    }
}
