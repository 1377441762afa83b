/*
 * Stand-in: Play services' task implementation (play-services-tasks) as the Firebase messaging
 * stand-in chains it, under the obfuscated name S1.q_2: k(exception) = a failed task,
 * h(executor, continuation) = continueWith, i(executor, continuation) = continueWithTask
 * (the continuation gives the next task).
 */
package S1;

import async.TaskContinuation;
import async.TaskHandleImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class q_2 extends TaskHandleImpl {
    private final List<Runnable> pending = new ArrayList<>();

    public static q_2 k(Exception exception) {
        q_2 task = new q_2();
        task.finish(null, exception);
        return task;
    }

    public void finish(Object value, Exception failure) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void whenComplete(Executor executor, Runnable action) {
        synchronized (lock) {
            if (!complete) {
                pending.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    public q_2 h(Executor executor, TaskContinuation continuation) {
        q_2 next = new q_2();
        whenComplete(executor, () -> {
            try {
                next.finish(continuation.then(this), null);
            } catch (Exception ex) {
                next.finish(null, ex);
            }
        });
        return next;
    }

    public q_2 i(Executor executor, TaskContinuation continuation) {
        q_2 next = new q_2();
        whenComplete(executor, () -> {
            try {
                q_2 inner = (q_2) continuation.then(this);
                inner.whenComplete(Runnable::run, () -> next.finish(inner.result, inner.exception));
            } catch (Exception ex) {
                next.finish(null, ex);
            }
        });
        return next;
    }
}
