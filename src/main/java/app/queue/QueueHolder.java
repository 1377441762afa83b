package app.queue;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.dispatch.DispatchRunnable;
import queue.TaskQueue;

/**
 * Runner of TaskQueue tasks: scheduled tasks wait in order and a DispatchRunnable of kind 21,
 * posted to the backend's executor, pops and runs them until none is left.
 */
public final class QueueHolder {
    public static final Logger logger = Logger.getLogger(QueueHolder.class.getName());

    public final Backend backend;
    private final ArrayDeque<Entry> ready = new ArrayDeque<>();

    public QueueHolder(Executor executor) {
        this.backend = new Backend(executor);
    }

    /** The executor that the runner's worker runnables go to. */
    public static final class Backend {
        public final Object executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }

    /** A task waiting to run, with the queue it came from. */
    public static final class Entry {
        public final Runnable task;
        public final TaskQueue queue;

        public Entry(Runnable task, TaskQueue queue) {
            this.task = task;
            this.queue = queue;
        }
    }

    public void schedule(TaskQueue queue, Runnable task) {
        synchronized (this) {
            ready.add(new Entry(task, queue));
        }
        ((Executor) backend.executor).execute(new DispatchRunnable(21, this));
    }

    /** The next task to run, or null when none waits; callers hold this runner's monitor. */
    public Entry pop() {
        return ready.poll();
    }

    public static void runTask(QueueHolder holder, Entry entry) {
        entry.task.run();
    }
}
