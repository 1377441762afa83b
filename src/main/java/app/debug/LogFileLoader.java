/*
 * Reads a text file into a list of lines on a background task and hands the result to a listener.
 * forceLoad cancels the current task, creates a new n0.a_2 bound to this loader and starts it on
 * the shared executor. A finished task comes back through onLoadComplete, which delivers only the
 * current task's result, or through onLoadCanceled, which starts the waiting task once the
 * cancelled one has ended. Because task and cancelledTask each hold one task, a new task never
 * starts while a cancelled one is still outstanding.
 */
package app.debug;

import app.enums.CornerTypes;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class LogFileLoader {
    /**
     * Taken from the static n0.a_2.i, so every loader uses the same executor.
     */
    public final ThreadPoolExecutor executor;
    public volatile n0.a_2 task;
    public volatile n0.a_2 cancelledTask;
    public m0.a_2 listener;
    public final String filePath;
    public boolean executed = false;
    public boolean finished = false;
    public boolean autoStart = true;
    public boolean cancelRequested = false;

    public LogFileLoader(k.i activity, String filePath) {
        this.executor = n0.a_2.i;
        activity.getApplicationContext();
        this.filePath = filePath;
    }

    /**
     * With a cancelled task already outstanding, the current task is simply dropped, so only one
     * cancelled task is tracked; otherwise its e flag is set and, if the cancel call on its c
     * returns true, it becomes cancelledTask and its end reaches onLoadCanceled.
     */
    public final void cancel() {
        if (this.task != null) {
            // cancelRequested is recorded only while the loader is not started, that is, while
            // executed is false.
            if (!this.executed) {
                this.cancelRequested = true;
            }

            if (this.cancelledTask != null) {
                this.task.getClass();
                this.task = (n0.a_2) null;
            } else {
                this.task.getClass();
                n0.a_2 runningTask = this.task;
                runningTask.e.set(true);
                if (runningTask.c.cancel(false)) {
                    this.cancelledTask = this.task;
                }

                this.task = (n0.a_2) null;
            }
        }

    }

    public final void execute() {
        // Nothing starts while a cancelled task is still outstanding or while no task exists;
        // onLoadCanceled calls execute again once that cancelled task ends.
        if (this.cancelledTask == null && this.task != null) {
            this.task.getClass();
            n0.a_2 taskToExecute = this.task;
            ThreadPoolExecutor executor = this.executor;
            int i;
            // only a pending task (status 1) may be started
            if (taskToExecute.d != 1) {
                // Any other status is mapped through CornerTypes.ordinal: 1 means running, 2 means
                // already run, and anything else is treated as impossible.
                i = CornerTypes.ordinal(taskToExecute.d);
                if (i == 1) {
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                }

                if (i == 2) {
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                }

                throw new IllegalStateException("We should never reach this state");
            }
            // The status becomes 2 before the task reaches the executor, so a second execute on
            // the same task throws instead of running it twice.
            taskToExecute.d = 2;
            taskToExecute.b.getClass();
            executor.execute(taskToExecute.c);
        }

    }

    public final ArrayList readLines() {
        LogFileFragment.LOG.debug("Start {}", this.hashCode());
        ArrayList lines = new ArrayList();
        File file = new File(this.filePath);
        // A missing or unreadable file yields one line, for example app.log not found!, rather
        // than an exception.
        if (!file.exists() || !file.canRead()) {
            lines.add(file.getName() + " not found!");
        } else {
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));

                try {
                    String line;
                    while ((line = br.readLine()) != null) {
                        lines.add(line);
                    }
                } finally {
                    // The reader is closed even when readLine throws.
                    br.close();
                }
            } catch (Exception ex) {
                String message = "Error reading file " + file.getName();
                LogFileFragment.LOG.error(message, ex);
                lines.add(message);
            }

            LogFileFragment.LOG.debug("Finish {}", this.hashCode());
        }

        return lines;
    }

    /** loadInBackground: the file's lines, on the task's thread. */
    public final ArrayList c() {
        return readLines();
    }

    /** startLoading: the loader is started and loads the file afresh. */
    public final void startLoading() {
        // Marks the loader started and clears finished, which onLoadComplete requires before it
        // delivers a result.
        this.executed = true;
        this.finished = false;
        this.autoStart = false;
        forceLoad();
    }

    /** stopLoading */
    public final void stopLoading() {
        this.executed = false;
    }

    /** forceLoad: any running load is cancelled and a new task is started. */
    public final void forceLoad() {
        // cancel runs before the new task is stored, so the old task is moved to cancelledTask
        // first, and execute then waits for it.
        cancel();
        this.task = new n0.a_2(this);
        execute();
    }

    /** A task's result, on the main thread: only the current task's result is delivered. */
    public final void onLoadComplete(n0.a_2 finishedTask, Object data) {
        // A result from any task other than the current one is handled as a cancelled result; with
        // no listener, a current result is dropped after task is cleared.
        if (this.task != finishedTask) {
            onLoadCanceled(finishedTask, data);
        } else if (!this.finished) {
            this.cancelRequested = false;
            this.task = null;
            if (this.listener != null) {
                this.listener.onLoadComplete(this, data);
            }
        }
    }

    /** A cancelled task has ended: the pending task, if any, starts now. */
    public final void onLoadCanceled(n0.a_2 finishedTask, Object data) {
        if (this.cancelledTask == finishedTask) {
            this.cancelledTask = null;
            execute();
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(64);
        a.a_2.a(builder, this);
        // The text written by a.a_2.a is followed by id=0 and a closing brace; the id is always 0.
        return builder.append(" id=").append(0).append("}").toString();
    }
}
