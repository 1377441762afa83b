/* Stand-in: firebase-messaging's executors (not served) under the half-renamed name o.TaskExecutor, by kind; kind 1 runs a task at once on the calling thread. */
package o;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
