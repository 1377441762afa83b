/*
 * Runs the iplird native process through VpnCore as a VpnTask that also implements
 * SocketProtector. buildArguments passes a fixed positional list of the socket name and address
 * values. asyncRun opens an error-event and a status-event subscription, whose events
 * NativeEventHandler turns into service actions and task status changes, then blocks in
 * iplirStart. checkExitStatus treats a non-zero code as a failure only when the task is not
 * finishing, the main status is not SUSPENDED and the network is connected. finishAndWait asks the
 * core to exit, then polls before checking for leftover processes.
 */
package app.task;

import events.TaskResultEvent;

import app.rx.TaskSchedulers;

import app.axml.VpnTunnelBuilder;

import insets.InsetsUtils;

import app.vpn.NetworkState;
import app.vpn.SocketProtector;
import app.vpn.VpnCore;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.vpn.state.ErrorCode;
import app.vpn.state.TaskState;
import app.vpn.state.VpnStatus;

import ru.meldator.vipnetandroid.core.CoreErrorInfo;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.provider.DispatchCallback;

public final class IplirdTask extends VpnTask implements SocketProtector
{
    public static final Logger logger = LoggerFactory.getLogger(IplirdTask.class);

    @SuppressWarnings({"StaticVariableMayNotBeInitialized", "StaticNonFinalField"})
    public static volatile IplirdTask instance;

    /**
     * Both subscriptions exist only during asyncRun and are disposed and set to null in its
     * finally block.
     */
    public Disposable statusSubscription;
    public Disposable eventSubscription;

    /**
     * Non-zero codes are checked in order. A finishing task, a SUSPENDED main status and a missing
     * network each only log and keep SUCCESS. Otherwise 6 gives FILE_WRITE_ERROR_OR_SIGABRT, 11
     * gives PASSWORD_NOT_ENTERED_OR_SIGSEGV, and any other code gives EXE_ERROR. For example, code
     * 11 while offline returns SUCCESS, because the offline check comes first.
     */
    @Override
    public final ErrorCode checkExitStatus(final long retCode)
    {
        final Context context = this.context;
        final TaskState status = this.status;
        final VpnStatus mainStatus = statusStore.getMainStatus();
        ErrorCode errorCode = ErrorCode.SUCCESS;
        if (retCode != 0L)
        {
            final Logger contextLogger = TaskContext.logger;
            contextLogger.error("iplird exited with error {}, main:{}, task:{}", new Object[]{retCode, mainStatus, status});
            if (status == TaskState.TASK_FINISHING)
            {
                contextLogger.error("iplird exited while finishing");
            }
            else if (mainStatus == VpnStatus.SUSPENDED)
            {
                contextLogger.error("iplird exited while suspending");
            }
            else if (!NetworkState.isNetworkConnected(context))
            {
                contextLogger.error("iplird exited while offline");
            }
            else if (retCode == 6L)
            {
                contextLogger.error("iplird exited with SIGABRT");
                errorCode = ErrorCode.FILE_WRITE_ERROR_OR_SIGABRT;
            }
            else if (retCode == 11L)
            {
                contextLogger.error("iplird exited with SIGSEGV");
                errorCode = ErrorCode.PASSWORD_NOT_ENTERED_OR_SIGSEGV;
            }
            else
            {
                errorCode = ErrorCode.EXE_ERROR;
            }
        }
        return errorCode;
    }

    /**
     * The order is positional: process name, communication.socket, the stored argument at index 0,
     * the tunnel address, the native IPv6 address, the MTU as text, then the literal address. The
     * stored arguments must hold a String at index 0.
     */
    @Override
    public final ArrayList buildArguments()
    {
        // command line parameters
        final ArrayList runFromDirparams = new ArrayList();

        runFromDirparams.add(0, processName);

        final String path = "communication.socket";

        runFromDirparams.add(path);

        final String str = (String) arguments.get(0);
        runFromDirparams.add(str);

        runFromDirparams.add(settings.getTunAddress());
        runFromDirparams.add(core.getNativeIpV6());
        runFromDirparams.add(NetworkState.updateMtu(core).toString());
        runFromDirparams.add("11.254.254.254");

        return runFromDirparams;
    }

    @SuppressWarnings("TypeMayBeWeakened")
    @Override
    public final void onFinally()
    {
        // Closes the tunnel descriptor shared through VpnTunnelBuilder.
        logger.debug("IplirdTask: atFinally");
        Utils.safeClose(VpnTunnelBuilder.tunnelDescriptor);
    }

    /**
     * Error events go to a NativeEventHandler in mode 0. Status events are filtered by mode 1,
     * which matches the subsystem, and handled by mode 2. Each stream has its own DispatchCallback
     * for errors. Both subscriptions are made before iplirStart, so events raised while it runs
     * reach the handlers, and its return value becomes the run's exit code.
     */
    @Override
    public final long asyncRun(final ArrayList arguments)
    {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        try
        {
            final Observable<CoreErrorInfo> sharedConnection = nativeEvents.errorEvents.serialize().share();
            final Scheduler schedulerToObserve = TaskSchedulers.background;
            eventSubscription = sharedConnection
                    .subscribeOn(schedulerToObserve)
                    .observeOn(schedulerToObserve)
                    .subscribe(new NativeEventHandler(this, 0), new DispatchCallback(19));

            statusSubscription = nativeEvents.statusEvents.serialize().share()
                    .subscribeOn(schedulerToObserve)
                    .observeOn(schedulerToObserve)
                    .filter(new NativeEventHandler(this, 1))
                    .subscribe(new NativeEventHandler(this, 2), new DispatchCallback(20));

            return core.iplirStart(arguments, getIdentifier());
        }
        finally
        {
            InsetsUtils.dispose(statusSubscription);
            statusSubscription = null;
            InsetsUtils.dispose(eventSubscription);
            eventSubscription = null;
        }
    }

    /**
     * Does nothing while the task is starting, finishing or running. In any other state it resumes
     * iplir first and then clears the suspended flag of iplircfg.
     */
    public final void resumeOnline()
    {
        final TaskState status = this.status;

        logger.debug("goOnline... status={}", status);
        if(status == TaskState.TASK_STARTING || status == TaskState.TASK_FINISHING || status == TaskState.TASK_RUNNING)
        {
            logger.debug("goOnline skip ! in state {} ", status);
            return;
        }

        logger.trace("Resuming iplir...");
        core.iplirResume();

        logger.trace("Resuming iplircfg...");
        core.iplircfgSetSuspended(false);
    }

    /**
     * Delegates to iplirReinit without checking the task status.
     */
    public final void reinitialize()
    {
        logger.trace("Re-initialize iplir (tun will be re-created)...");
        core.iplirReinit();
    }

    /**
     * Works like IplircfgTask.finishAndWait but waits less: 10 × 300 ms and then 15 × 1 s, about
     * 18 s. It returns without posting any event when iplird stops and the status is TASK_READY. A
     * TaskResultEvent is posted only after the timeout, using the same leftover-process and status
     * checks.
     */
    public final void finishAndWait()
    {
        logger.debug("IplirdTaskJNI Finishing: {}", status.name());
        int retryCount = 10;
        synchronized(lock)
        {
            if(status == TaskState.TASK_FINISHING)
            {
                return;
            }

            if(status == TaskState.TASK_READY || status == TaskState.TASK_FINISHING)
            {
                logger.debug("IplirdTaskJNI: finish :: return nothing");
                return;
            }

            // Marked FINISHING before iplirExit, so checkExitStatus logs the exit as happening
            // while finishing and returns SUCCESS.
            setStatus(TaskState.TASK_FINISHING);

            logger.debug("IplirdTaskJNI: calling core.iplirdExit()");
            final VpnCore core = this.core;
            core.iplirExit();

            logger.debug("IplirdTask: atFinish");
            logger.debug("IplirdTaskJNI: core.iplirdExit() finished");
        }

        // short polling first, then a longer one
        while(retryCount > 0)
        {
            try
            {
                Thread.sleep(300L);
                logger.debug("Waiting finishing iplird thread: {}", processName);
            }
            catch(InterruptedException e)
            {
            }

            synchronized (lock)
            {
                if(!core.isIplirRunning() && status == TaskState.TASK_READY)
                {
                    logger.debug("Waiting finishing iplird {} exiting from wait", processName);
                    return;
                }
            }

            --retryCount;
        }

        retryCount = 15;
        while(retryCount > 0)
        {
            try
            {
                Thread.sleep(1000L);
                logger.debug("Waiting finishing iplird thread: {}", processName);
            }
            catch(InterruptedException e)
            {
            }

            synchronized (lock)
            {
                if(!core.isIplirRunning() && status == TaskState.TASK_READY)
                {
                    logger.debug("Waiting finishing iplird {} exiting from wait 1 ", processName);
                    return;
                }
            }

            --retryCount;
        }

        final ArrayList<String> params = new ArrayList<String>();

        params.add(processName);
        // A process still listed under processName after both waits leads to TASK_ERROR and
        // FATAL_ERROR.
        final List<Integer> pids = Utils.getPids(params);

        synchronized (lock) {
            if (pids != null && pids.size() > 0) {
                logger.error("could not terminate process: {}", TextUtils.join(" ", pids));
                setStatus(TaskState.TASK_ERROR);
                post(new TaskResultEvent(taskType, ErrorCode.FATAL_ERROR));
            } else if (status != TaskState.TASK_READY && statusStore.getMainStatus() != VpnStatus.SUSPENDED &&
                    !core.isIplirRunning()) {
                setStatus(TaskState.TASK_READY);
                post(new TaskResultEvent(taskType, ErrorCode.STATUS_ERROR));
            } else if ((status != TaskState.TASK_READY && statusStore.getMainStatus() != VpnStatus.SUSPENDED) ||
                    core.isIplirRunning()) {
                logger.error("Error iplird: its very strange that we came here: {}, {}", status.name(), processName);
                setStatus(TaskState.TASK_READY);
                post(new TaskResultEvent(taskType, ErrorCode.STATUS_ERROR));
            } else {
                post(new TaskResultEvent(taskType, ErrorCode.SUCCESS));
            }
        }
    }
}
