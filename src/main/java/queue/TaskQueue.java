package queue;

import app.queue.QueueHolder;

/**
 * A named queue of tasks that its runner (QueueHolder) runs one after the other on the runner's
 * executor.
 */
public final class TaskQueue {
    public final QueueHolder runner;
    public final String name;

    public TaskQueue(QueueHolder runner, String name) {
        this.runner = runner;
        this.name = name;
    }

    /** Hands the task to the runner, which runs it on its executor. */
    public void enqueue(Runnable task) {
        runner.schedule(this, task);
    }

    @Override
    public String toString() {
        return name;
    }
}
