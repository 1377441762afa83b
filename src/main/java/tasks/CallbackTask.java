package tasks;

import work.WorkHandle;

/**
 * A task enqueued on a task queue; kind 17 (eldatra.TaskDispatcher's default kind, its only use)
 * runs the work of a WorkHandle.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((WorkHandle) target).work.run();
    }
}
