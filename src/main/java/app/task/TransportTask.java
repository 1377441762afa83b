/*
 * Runs the transport through VpnCore as a VpnTask. asyncRun sets TASK_RUNNING under the lock and
 * then blocks in runTransport, but does not start if the task is already finishing. finisher stops
 * the current instance and waits on its lock for TASK_READY. checkExitStatus maps the transport's
 * exit code to an ErrorCode.
 */
package app.task;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.vpn.state.ErrorCode;
import app.vpn.state.TaskState;

public final class TransportTask extends VpnTask
{
    public static final Logger logger = LoggerFactory.getLogger(TransportTask.class);

    @SuppressWarnings({"UnusedDeclaration", "StaticVariableMayNotBeInitialized", "StaticNonFinalField"})
    public static volatile TransportTask instance;

    /**
     * Stops the running transport (TaskController.finish runs it on its own thread and joins it):
     * the task is marked finishing, the core is told to stop the transport, and the call returns
     * once the run has ended (TASK_READY) or after 10 s.
     */
    public static void finisher()
    {
        final TransportTask task = instance;
        if (task == null)
        {
            return;
        }
        synchronized (task.lock)
        {
            if (task.status == TaskState.TASK_READY || task.status == TaskState.TASK_FINISHING)
            {
                return;
            }
            task.setStatus(TaskState.TASK_FINISHING);
        }
        logger.debug("transport: stopTransport()");
        task.core.stopTransport();
        // The wait is bounded at 10 s in total: each wait uses only the time left, so for example
        // a wake-up after 4 s waits at most 6 s more.
        final long deadline = System.currentTimeMillis() + 10000L;
        synchronized (task.lock)
        {
            long left;
            while (task.status != TaskState.TASK_READY && (left = deadline - System.currentTimeMillis()) > 0)
            {
                try
                {
                    task.lock.wait(left);
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag and returns without waiting further for
                    // TASK_READY.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        logger.debug("transport finished: {}", task.status);
    }

    @Override
    public final ErrorCode checkExitStatus(final long exitCode)
    {
        logger.debug("checkExitStatus(my={}, status={}, res={})", status, statusStore.getMainStatus(),
                exitCode);
        final ErrorCode errorCode;
        if (exitCode == 0)
        {
            errorCode = ErrorCode.SUCCESS;
        }
        else if (exitCode == 3)
        {
            errorCode = ErrorCode.MFTP_UPGRADE_START;
        }
        else if (exitCode == 5)
        {
            logger.error("transport: database is locked!");
            errorCode = ErrorCode.MFTPD_ERROR;
        }
        else if (status == TaskState.TASK_FINISHING)
        {
            errorCode = ErrorCode.SUCCESS;
        }
        else
        {
            errorCode = ErrorCode.MFTPD_ERROR;
        }
        return errorCode;
    }

    @Override
    public final long asyncRun(final ArrayList arguments)
    {
        logger.trace("asyncRun in");
        try
        {
            //здесь ему нельзя запускаться если перешли в статус finishing
            synchronized (lock)
            {
                final TaskState status = this.status;
                if(status == TaskState.TASK_FINISHING)
                {
                    logger.debug("cancelling transport start due to TASK_FINISHING status");
                    return 0;
                }

                // The check and setStatus run in one lock hold, as in finisher. A finish therefore
                // either comes first, so 0 is returned and later maps to SUCCESS, or comes after
                // RUNNING, in which case finisher calls stopTransport.
                setStatus(TaskState.TASK_RUNNING);
            }
            return core.runTransport();
        }
        finally
        {
            logger.trace("asyncRun out");
        }
    }
}
