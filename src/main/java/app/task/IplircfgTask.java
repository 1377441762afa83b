/*
 * Runs the iplircfg native process through VpnCore as a VpnTask. buildArguments assembles a
 * command line that depends on mode. asyncRun starts the process and keeps a status-event
 * subscription open while it runs. checkExitStatus turns the numeric exit code into an ErrorCode.
 * finishAndWait stops a running process under the shared lock, then polls outside it until the
 * core reports iplircfg stopped and the task is TASK_READY, and finally looks for leftover
 * processes by name. buildArguments checks for TASK_STARTING several times and returns null as
 * soon as the task has left it, so a finish requested during preparation abandons the start.
 */
package app.task;

import events.TaskResultEvent;

import app.core.AppInitializer;

import app.proto.UpdateState2;

import app.rx.TaskSchedulers;

import app.axml.PushNotificationManager;

import insets.InsetsUtils;

import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;

import app.vpn.state.ConnectionState;
import tasks.ConnectionManager;
import app.vpn.state.ErrorCode;
import app.vpn.state.TaskState;
import app.vpn.state.VpnStatus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.CoreStatusInfo;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.provider.DispatchCallback;

public final class IplircfgTask extends VpnTask
{
    public static final Logger logger = LoggerFactory.getLogger(IplircfgTask.class);

    @SuppressWarnings({"UnusedDeclaration", "StaticVariableMayNotBeInitialized", "StaticNonFinalField"})
    public static IplircfgTask instance;

    /**
     * Set only while asyncRun runs; it is disposed and set back to null in that method's finally
     * block.
     */
    public Disposable subscription;

    /**
     * Zero, or any code while the task is TASK_FINISHING, gives SUCCESS. Codes 2, 7, 11, 58,
     * 100–107 and 148 each return their own ErrorCode at once. 1003 and 1004 give UPGRADE_ERROR,
     * or SUCCESS while keys are upgrading. 251 gives IPLIRCONF_CORRUPTED_ERROR only in
     * IPLIRCONF_CHECK_STATUSES. Every other non-zero code falls through to EXE_ERROR.
     */
    @Override
    public final ErrorCode checkExitStatus(final long result)
    {
        logger.debug("checkExitStatus(my={}, status={}, res={})", new Object[]{status, statusStore.getMainStatus(), result});
        final TaskContext taskContext = this.taskContext;
        final TaskState status = this.status;
        ErrorCode errorCode = ErrorCode.SUCCESS;
        if(status != TaskState.TASK_FINISHING && result != 0L)
        {
            // The main status for the decisions comes from the TaskContext store, not from the
            // statusStore printed in the log line above.
            final VpnStatusStore contextCore = taskContext.core;
            if(result == 1003L || result == 1004L)
            {
                // upgrade exit codes are only an error outside of keys upgrading
                if(contextCore.getMainStatus() != VpnStatus.KEYS_UPGRADING)
                {
                    errorCode = ErrorCode.UPGRADE_ERROR;
                }
            }
            else
            {
                if(result == 251L)
                {
                    final VpnStatus mainStatus = contextCore.getMainStatus();
                    if(VpnStatus.IPLIRCONF_CHECK_STATUSES.contains(mainStatus))
                    {
                        return ErrorCode.IPLIRCONF_CORRUPTED_ERROR;
                    }
                }
                else
                {
                    if(result == 2L)
                    {
                        return ErrorCode.INCORRECT_PASSWORD;
                    }
                    if(result == 7L)
                    {
                        return ErrorCode.INTEGRITY_CHECK_FAILED_ERROR;
                    }
                    if(result == 11L)
                    {
                        return ErrorCode.PASSWORD_NOT_ENTERED_OR_SIGSEGV;
                    }
                    if(result == 100L)
                    {
                        return ErrorCode.EC_UNABLE_DAT_LIC_INFO_ERROR;
                    }
                    if(result == 101L)
                    {
                        return ErrorCode.CHECK_DST_LICENCE_EXPIRED_ERROR;
                    }
                    if(result == 102L)
                    {
                        return ErrorCode.EC_PRODUCT_WAS_NOT_PROP_INS_ERROR;
                    }
                    if(result == 103L)
                    {
                        return ErrorCode.EC_LIC_KEY_IS_CORRUPTED_ERROR;
                    }
                    if(result == 104L)
                    {
                        return ErrorCode.EC_YOUR_LIC_HAS_EXPIRED_ERROR;
                    }
                    if(result == 105L)
                    {
                        return ErrorCode.EC_DONT_HAVE_LIC_FOR_THIS_NET_ERROR;
                    }
                    if(result == 106L)
                    {
                        return ErrorCode.EC_YOUR_ST_IS_NOT_REG_TO_RUN_THIS_PR_ERROR;
                    }
                    if(result == 107L)
                    {
                        return ErrorCode.EC_YOUR_LIC_DOES_NOT_ALLOW_SOFT_VER_ERROR;
                    }
                    if(result == 148L || result == 58L)
                    {
                        return ErrorCode.NEW_DST_REQUIRED_ERROR;
                    }
                    // -5 only gets its own log message; like any unlisted code it still ends as
                    // EXE_ERROR below.
                    if(result == -5L)
                    {
                        TaskContext.logger.error("iplircfg: database is locked!");
                    }
                    else
                    {
                        TaskContext.logger.debug("checkExitStatus(): unknown error code: {}", result);
                    }
                }
                // Reached by 251 outside the check statuses, by -5, and by any unrecognised code;
                // for example, result 42 gives EXE_ERROR.
                errorCode = ErrorCode.EXE_ERROR;
            }
        }
        return errorCode;
    }

    /**
     * Builds the arguments in this order: the process name, then the flags for the current mode,
     * then --dynamic_version with its value, then the absolute data.dir path. Mode 4 adds -p
     * --read-pass-from-driver --restart 9. Mode 3 prepares the databases and adds -c. Mode 13 adds
     * --rebuild-exportdb. Mode 0 sets the time difference and adds -p --restart 8. Any other mode
     * adds no flags.
     */
    @Override
    public final ArrayList buildArguments()
    {
        final ArrayList runFromDirparams = new ArrayList();

        switch(mode)
        {
            case 4:
            {
                logger.debug("Iplircfg starting for keys upgrade");
                runFromDirparams.add("-p");
                runFromDirparams.add("--read-pass-from-driver");
                runFromDirparams.add("--restart");
                runFromDirparams.add("9");
                break;
            }
            case 3:
            {
                // Read once and used both for the coordinator check and for the database decision
                // below.
                final VpnStatus currentMainStatus = statusStore.getMainStatus();
                // The ActiveCoordId entry in user_info.json is checked and repaired only when the
                // main status is READY.
                if(currentMainStatus == VpnStatus.READY)
                    ensureActiveCoordinator();
                AppInitializer.getProfileManager().refresh();

                // Applies the stored tunnelsVirtualVisibility preference to the core before each
                // configuration run, using false when it is unset.
                core.setTunnelsVirtualVisibility(settings.preferences.getBoolean("tunnelsVirtualVisibility", false));

                // When refreshTunAddress reports a changed address,
                // PushNotificationManager.clientStale is set so the push client is treated as
                // stale.
                if(settings.refreshTunAddress())
                {
                    logger.info("Native address updated, forcing new push client instance");
                    PushNotificationManager.clientStale = true;
                }

                // Preparation can overlap with finishAndWait; if the task has left TASK_STARTING,
                // null is returned and no command line is built.
                if(status != TaskState.TASK_STARTING) return null;

                // The two branches together update the core and node databases in every main
                // status except AUTHENTICATING.
                if(currentMainStatus == VpnStatus.RECONFIGURING)
                {
                    appDirectories.updateCoreDb();
                    appDirectories.updateNodeDb();
                }
                else if(currentMainStatus != VpnStatus.AUTHENTICATING)
                {
                    appDirectories.updateCoreDb();
                    appDirectories.updateNodeDb();
                }

                // Checked again after the database updates, because the status may have changed
                // while they ran.
                if(status != TaskState.TASK_STARTING) return null;

                runFromDirparams.add("-c");
                break;
            }
            case 13:
            {
                // Performs the same coordinator, profile, visibility and address refresh as mode
                // 3, but with no database update and no status checks inside the case.
                if(statusStore.getMainStatus() == VpnStatus.READY)
                    ensureActiveCoordinator();
                AppInitializer.getProfileManager().refresh();

                core.setTunnelsVirtualVisibility(settings.preferences.getBoolean("tunnelsVirtualVisibility", false));

                if(settings.refreshTunAddress())
                {
                    logger.info("Native address updated, forcing new push client instance");
                    PushNotificationManager.clientStale = true;
                }

                runFromDirparams.add("--rebuild-exportdb");
                break;
            }
            case 0:
            {
                AppInitializer.getProfileManager();
                // The time difference comes from preferences, with 7200 when it was never stored,
                // and is handed to the core before the restart flags.
                final long timeDiff = settings.preferences.getLong("timediff", 7200L);
                core.setTimeDiff(timeDiff);

                runFromDirparams.add("-p");
                runFromDirparams.add("--restart");
                runFromDirparams.add("8");

                // The connection is marked INITIALIZING here; onFinally and finishAndWait later
                // set it to DISCONNECTED.
                ConnectionManager.getInstance().setConnectionState(ConnectionState.INITIALIZING);
                break;
            }
        }

        // Added for every mode, including modes the switch does not handle.
        runFromDirparams.add("--dynamic_version");
        runFromDirparams.add("5.2.1.184");

        // Final TASK_STARTING check, which also covers modes 4, 13 and 0, since they have no check
        // inside the switch.
        if(status != TaskState.TASK_STARTING) return null;

        // the executable name goes first
        runFromDirparams.add(0, processName);

        runFromDirparams.add(new File(appDirectories.getRootDir(), "data.dir").getAbsolutePath());

        logger.debug("Prepared!");
        return runFromDirparams;
    }

    /**
     * Looks up ActiveCoordId in the parsed user_info.json. If parsing yields no map, or the key is
     * missing or maps to null, the file is deleted and the core is reset to coordinator "0" with
     * manual mode off. A present value leaves everything untouched.
     */
    public final void ensureActiveCoordinator()
    {
        final String ACTIVE_COORD_ID = "ActiveCoordId";
        final Map<?, ?> coordInfo = Utils.getStringOfJson(appDirectories.getUserInfoFile());
        if(coordInfo != null)
        {
            final Object activeCoordId = coordInfo.get(ACTIVE_COORD_ID);
            if(activeCoordId != null)
            {
                logger.trace("{}={}", ACTIVE_COORD_ID, activeCoordId);
                return;
            }
        }
        logger.error("Cannot get {} from user_info.json, will repair!", ACTIVE_COORD_ID);
        appDirectories.deleteUserInfo();

        final VpnCore core = this.core;
        core.setActiveCoordinator("0");
        core.setActiveCoordinatorManualMode(false);
    }

    /**
     * Runs on the calling thread at maximum priority. Native status events are serialized, shared
     * and observed on the background scheduler. Two BiometricSettings instances bound to this task
     * act as the filter and the handler, and stream errors go to DispatchCallback(18). The int
     * returned by iplircfgStart becomes the exit code.
     */
    @Override
    public final long asyncRun(final ArrayList arguments)
    {
        logger.trace("asyncRun in");
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        final long exitCode;
        try
        {
            final Observable<CoreStatusInfo> sharedConnection =
                    nativeEvents.statusEvents.serialize().share();
            final Scheduler schedulerToObserve = TaskSchedulers.background;

            subscription = sharedConnection
                    .subscribeOn(schedulerToObserve)
                    .observeOn(schedulerToObserve)
                    .filter(new BiometricSettings(this))
                    .subscribe(new BiometricSettings(this), new DispatchCallback(18));

            final VpnCore core = this.core;
            final int retCode = core.iplircfgStart(arguments, getIdentifier());
            exitCode = retCode;

            if(exitCode != 0L)
            {
                logger.error("iplircfg finished with error code: {}", retCode);

                // The failure is reported only when getKsm() shows UpdateApplied, with a reason
                // such as "iplircfg error 7" for code 7.
                if(this.core.getKsm().getNodeState() == UpdateState2.UpdateApplied)
                {
                    logger.error("Rolling back update...");
                    this.core.getKsm().reportReason("iplircfg error " + retCode);
                }
            }
        }
        finally
        {
            // Runs whether iplircfgStart returns or throws, so status handling never outlives the
            // call.
            InsetsUtils.dispose(subscription);
            subscription = null;

            logger.trace("asyncRun out");
        }
        return exitCode;
    }

    /** Lets the suspended iplircfg go on (key upgrade preparation). */
    public final void resumeOnline()
    {
        logger.trace("Resuming iplircfg...");
        core.iplircfgSetSuspended(false);
    }

    /**
     * Performs the same ConnectionManager cleanup that finishAndWait does after it stops the
     * process: the connection becomes DISCONNECTED and the connection check stops.
     */
    @Override
    public final void onFinally()
    {
        final ConnectionManager appState = ConnectionManager.getInstance();
        appState.setConnectionState(ConnectionState.DISCONNECTED);
        appState.stopConnectionCheck();

        logger.debug("ConnectionCheckTask stopped.");
    }

    /**
     * Returns at once if the task is TASK_READY or TASK_FINISHING. Otherwise, under the lock, it
     * marks TASK_FINISHING, asks the core to stop iplircfg and disconnects. It then polls 10 × 300
     * ms and 120 × 1 s, about 123 s in all, and posts SUCCESS as soon as iplircfg is not running
     * and the status is TASK_READY. After the timeout it checks for leftover processes and posts a
     * result.
     */
    public final void finishAndWait()
    {
        logger.debug("IplircfgTaskJNI Finishing: {}", status.name());
        int retryCount = 10;
        synchronized(lock)
        {
            if(status == TaskState.TASK_FINISHING)
            {
                return;
            }

            if(status == TaskState.TASK_READY || status == TaskState.TASK_FINISHING)
            {
                logger.debug("IplircfgTaskJNI: finish :: return nothing");
                return;
            }

            // While the status stays FINISHING, checkExitStatus returns SUCCESS for whatever code
            // the stopped process returns.
            setStatus(TaskState.TASK_FINISHING);

            logger.debug("IplircfgTaskJNI: VpnManager.getCore().iplircfgStop()");
            final VpnCore core = this.core;
            final VpnStatus currentMainStatus = statusStore.getMainStatus();
            // iplircfgStop receives whether the current main status is in KEEP_IPLIR_STATUSES.
            final boolean iplirShouldStay = VpnStatus.KEEP_IPLIR_STATUSES.contains(currentMainStatus);
            core.iplircfgStop(iplirShouldStay);

            logger.debug("IplircfgTaskJNI: atFinish");
            final ConnectionManager appState = ConnectionManager.getInstance();
            appState.setConnectionState(ConnectionState.DISCONNECTED);
            appState.stopConnectionCheck();

            logger.debug("ConnectionCheckTask stopped.");

            logger.debug("IplircfgTaskJNI: VpnManager.getCore().iplircfgStop()");
        }

        // short polling first, then a longer one
        while(retryCount > 0)
        {
            try
            {
                Thread.sleep(300L);
                logger.debug("Waiting finishing iplircfg thread(1): {}, {}", processName, retryCount);
            }
            catch(InterruptedException e)
            {
            }

            synchronized(lock)
            {
                // Both conditions must hold: the core no longer reports iplircfg running, and the
                // status is TASK_READY again. They are read under the lock, so setStatus calls do
                // not interleave with the check.
                if(!core.isIplircfgRunning() && status == TaskState.TASK_READY)
                {
                    post(new TaskResultEvent(taskType, ErrorCode.SUCCESS));
                    logger.debug("Waiting finishing iplircfg {} exiting from wait(1)", processName);
                    return;
                }
            }

            --retryCount;
        }

        // After about 3 s of short polling, up to 120 further checks run one second apart.
        retryCount = 120;
        while(retryCount > 0)
        {
            try
            {
                Thread.sleep(1000L);
                logger.debug("Waiting finishing iplircfg thread(2): {}, {}", processName, retryCount);
            }
            catch(InterruptedException e)
            {
            }

            synchronized (lock)
            {
                if(!core.isIplircfgRunning() && status == TaskState.TASK_READY)
                {
                    post(new TaskResultEvent(taskType, ErrorCode.SUCCESS));
                    logger.debug("Waiting finishing iplircfg {} exiting from wait(2) ", processName);
                    return;
                }
            }

            --retryCount;
        }

        final ArrayList<String> params = new ArrayList<String>();

        params.add(processName);
        // After the waits end without success, any process still found under processName means the
        // stop did not work.
        final List<Integer> pids = Utils.getPids(params);

        synchronized (lock)
        {
            // Leftover pids give TASK_ERROR and FATAL_ERROR. If the task is not READY outside
            // SUSPENDED, or iplircfg is still running, the status becomes READY and STATUS_ERROR
            // is posted. For example, no pids, status FINISHING, main status SUSPENDED and
            // iplircfg stopped reach the last branch and post SUCCESS.
            if (pids != null && pids.size() > 0)
            {
                logger.error("could not terminate process: {}", TextUtils.join(" ", pids));
                setStatus(TaskState.TASK_ERROR);
                post(new TaskResultEvent(taskType, ErrorCode.FATAL_ERROR));
            }
            else if (status != TaskState.TASK_READY && statusStore.getMainStatus() != VpnStatus.SUSPENDED
                    && !core.isIplircfgRunning())
            {
                setStatus(TaskState.TASK_READY);
                post(new TaskResultEvent(taskType, ErrorCode.STATUS_ERROR));
            }
            else if ((status != TaskState.TASK_READY && statusStore.getMainStatus() != VpnStatus.SUSPENDED)
                    || core.isIplircfgRunning())
            {
                logger.error("Error: its very strange that we came here: {}, {}", status.name(), processName);
                setStatus(TaskState.TASK_READY);
                post(new TaskResultEvent(taskType, ErrorCode.STATUS_ERROR));
            }
            else
            {
                post(new TaskResultEvent(taskType, ErrorCode.SUCCESS));
            }
        }
    }
}
