/* Stand-in: WorkManager's SerialExecutorImpl (work-runtime) under the name
 * app.concurrent.TaskExecutor: runs its tasks one after another on a backing executor; release
 * (scheduleNext) hands the next queued task on once the current one has run. */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {
    public final Executor backing;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public TaskExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            try {
                command.run();
            } finally {
                release();
            }
        });
        if (active == null) {
            release();
        }
    }

    public synchronized void release() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
