// Stand-in: the half-renamed app.worker.TaskExecutor, WorkManager's task executor
// (androidx.work.impl.utils.taskexecutor.TaskExecutor, work-runtime).
package app.worker;

public interface TaskExecutor extends androidx.work.impl.utils.taskexecutor.TaskExecutor {
}
