package app.task;

import events.TaskStatusEvent;

import app.vpn.state.TaskState;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import ru.meldator.vipnetandroid.core.CoreStatusInfo;

/**
 * The iplircfg task's handler of the core's status events, as NativeEventHandler is iplird's:
 * test() keeps the events of the task's own subsystem, accept() applies their status code.
 */
public final class BiometricSettings implements Predicate, Consumer
{
    public final IplircfgTask task;

    public BiometricSettings(final IplircfgTask task)
    {
        this.task = task;
    }

    @Override
    public boolean test(final Object event)
    {
        final CoreStatusInfo info = (CoreStatusInfo) event;
        return info.getSubsystem().equals(task.taskType.name);
    }

    @Override
    public void accept(final Object event)
    {
        final CoreStatusInfo info = (CoreStatusInfo) event;
        final IplircfgTask task = this.task;
        try
        {
            final int newCode = info.getCode();
            IplircfgTask.logger.debug("IplircfgTask: set status {}", newCode);
            final TaskState currentStatus = task.status;
            // Late events cannot pull a finishing task back; the same code changes nothing.
            if (currentStatus == TaskState.TASK_FINISHING || currentStatus.code == newCode)
            {
                return;
            }
            if (newCode == 8)
            {
                task.setStatus(TaskState.TASK_RUNNING);
                VpnTask.post(new TaskStatusEvent(task.taskType, TaskState.TASK_RUNNING));
            }
            else if (newCode == 5)
            {
                task.setStatus(TaskState.TASK_CONFIGURING);
                VpnTask.post(new TaskStatusEvent(task.taskType, TaskState.TASK_CONFIGURING));
            }
            else if (newCode == 9)
            {
                task.setStatus(TaskState.TASK_GO_SUSPENDING);
            }
            else if (newCode == 10)
            {
                task.setStatus(TaskState.TASK_SUSPENDING);
            }
            else if (newCode == 7)
            {
                task.setStatus(TaskState.TASK_STARTING);
            }
        }
        catch (Exception ex)
        {
            // One bad event must not end the subscription.
            IplircfgTask.logger.error("Unexpected exception in onNativeStatusChange", ex);
        }
    }
}
