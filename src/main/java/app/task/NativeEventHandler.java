/*
 * Adapts the native event streams of IplirdTask to RxJava callbacks, with mode choosing the role.
 * As a Predicate it keeps status events whose subsystem equals the task type's name. As a
 * Consumer, mode 0 handles CoreErrorInfo and any other mode handles CoreStatusInfo by updating the
 * task's status. Events are cast without checks, so each instance must be attached to the stream
 * that matches its mode.
 */
package app.task;

import events.ServiceAction;
import events.TaskStatusEvent;

import app.vpn.state.TaskState;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import ru.meldator.vipnetandroid.core.CoreErrorInfo;
import ru.meldator.vipnetandroid.core.CoreStatusInfo;

public final class NativeEventHandler implements Predicate, Consumer
{
    /**
     * 0 selects error handling in accept and any other value selects status handling; test does
     * not use it.
     */
    public final int mode;
    public final IplirdTask task;

    public NativeEventHandler(final IplirdTask task, final int mode)
    {
        this.mode = mode;
        this.task = task;
    }

    // keeps only status events of this task's subsystem
    @Override
    public boolean test(final Object event)
    {
        final CoreStatusInfo info = (CoreStatusInfo) event;
        final IplirdTask task = this.task;
        return info.getSubsystem().equals(task.taskType.name);
    }

    @SuppressWarnings("AnonymousClassVariableHidesContainingMethodVariable")
    @Override
    public void accept(final Object event)
    {
        final int mode = this.mode;
        switch (mode)
        {
            case 0:
            {
                final CoreErrorInfo info = (CoreErrorInfo) event;
                final IplirdTask task = this.task;

                final Integer oldCode = info.getCode();
                final String message = info.getMessage();

                IplirdTask.logger.debug("IplirdTask: error {}, {}", oldCode, message);
                // Code 65281, when the task is not finishing, posts service action 6 labelled
                // CALTALIO_NATIVE_EVENT_ERROR; every other code is only logged.
                if (info.getCode() == 65281 && task.status != TaskState.TASK_FINISHING)
                {
                    VpnTask.post(ServiceAction.create(6, "CALTALIO_NATIVE_EVENT_ERROR"));
                }
                break;
            }
            default:
            {
                final CoreStatusInfo info = (CoreStatusInfo) event;
                final int newCode;
                final IplirdTask task = this.task;
                try
                {
                    newCode = info.getCode();
                    IplirdTask.logger.debug("IplirdTask: set status {}", newCode);
                    final TaskState currentStatus = task.status;
                    // Nothing changes while finishing, or when the code already equals the current
                    // status code. Otherwise 8 sets TASK_RUNNING and 5 sets TASK_CONFIGURING, and
                    // both post a TaskStatusEvent. 9, 10 and 7 change the status without an event,
                    // and other codes are ignored.
                    if (currentStatus != TaskState.TASK_FINISHING && currentStatus.code != newCode)
                    {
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
                } catch (Exception ex)
                {
                    // Any exception, including one from unboxing a null code, is logged here
                    // instead of reaching the subscription's error callback.
                    IplirdTask.logger.error("Unexpected exception in onNativeStatusChange", ex);
                }
                break;
            }
        }
    }
}
