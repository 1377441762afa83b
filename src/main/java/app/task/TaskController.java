/*
 * Drives the VPN service's lifecycle through one static TaskState shared by every instance. Status
 * events move it from starting to running and prompt the iplird and iplircfg tasks, and core
 * status codes of the vpn subsystem are turned into such events. finish shuts down the transport,
 * iplircfg and iplird in that order before returning to ready and posting a SUCCESS result.
 * isActive and finish lock the instance, while onEventAsync locks it only around its state change.
 */
package app.task;

import app.vpn.VpnStatusStore;
import events.TaskResultEvent;
import events.TaskStatusEvent;
import app.vpn.state.ErrorCode;
import app.vpn.state.ServiceName;
import app.vpn.state.TaskState;
import b4.c_2;

import ru.meldator.vipnetandroid.core.CoreStatusInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TaskController {

    public static final Logger log = LoggerFactory.getLogger(TaskController.class);
    public static TaskState state = TaskState.TASK_READY;
    public static volatile TaskController instance;
    public VpnStatusStore settings;

    public static final ServiceName vpnType = ServiceName.VPN;

    public final synchronized boolean isActive() {
        return state == TaskState.TASK_STARTING || state == TaskState.TASK_RUNNING;
    }

    public void onEventAsync(TaskStatusEvent event) {
        log.debug("TaskStatusEvent(async): {} → {}, main:{}",
                event.service.name(), state, settings.getMainStatus()
        );

        switch (event.service) {

            case VPN:
                // A running report only resumes iplird; the state stays STARTING until the
                // connection-ready report.
                if (event.state == TaskState.TASK_RUNNING && state == TaskState.TASK_STARTING) {
                    IplirdTask.instance.resumeOnline();
                }
                if (event.state == TaskState.TASK_CHECK_CONNECTIOIN_READY) {
                    boolean announce = false;
                    // Check and set happen under the lock, so concurrent ready reports promote the
                    // state, and announce it, only once; the event is posted after the lock is
                    // released.
                    synchronized (this) {
                        if (state == TaskState.TASK_STARTING) {
                            state = TaskState.TASK_RUNNING;
                            announce = true;
                        }
                    }
                    if (announce) {
                        c_2.c().f(new TaskStatusEvent(vpnType, TaskState.TASK_RUNNING));
                    }
                }
                break;

            case IPLIR_CFG:
                // A configuring report during startup restarts iplircfg with null arguments and 0.
                if (event.state == TaskState.TASK_CONFIGURING && state == TaskState.TASK_STARTING) {
                    IplircfgTask.instance.restart(null, null, null, 0);
                }
                break;
        }

    }

    /**
     * The core's status signals of its "vpn" subsystem are this controller's VPN task states: each
     * is posted as TaskStatusEvent(VPN, the state of that code) for onEventAsync.
     */
    public void onCoreStatus(final CoreStatusInfo info) {
        if (vpnType.name.equals(info.getSubsystem())) {
            for (final TaskState taskState : TaskState.values()) {
                // Each TaskState whose code matches yields its own event; no match posts nothing.
                if (taskState.code == info.getCode()) {
                    c_2.c().f(new TaskStatusEvent(vpnType, taskState));
                }
            }
        }
    }

    public final synchronized void finish() {
        log.debug("Finishing: {}", state.name());
        // A second call while already finishing returns at once.
        if (state == TaskState.TASK_FINISHING)
            return;

        // From READY the transport step is skipped, but iplircfg and iplird are still finished and
        // the result is still posted.
        if (state != TaskState.TASK_FINISHING && state != TaskState.TASK_READY) {
            state = TaskState.TASK_FINISHING;
            // The finisher runs on its own thread but is joined, so finish still blocks until it
            // ends; an interrupt abandons the wait silently.
            Thread finishTransport = new Thread() {
                @Override
                public void run() {
                    TransportTask.finisher();
                }
            };
            finishTransport.start();
            if (finishTransport.getState() != Thread.State.TERMINATED) {
                try {
                    log.debug("Waiting transport finisher...");
                    finishTransport.join();
                } catch (InterruptedException ignored) {
                } finally {
                    log.debug("Transport finisher done");
                }
            }
        }
        log.debug("Finishing iplircfg...");
        IplircfgTask.instance.finishAndWait();
        try {
            // The one-second pause sits between finishing iplircfg and finishing iplird; an
            // interrupt shortens it without notice.
            Thread.sleep(1000);
            log.debug("waiting 1 sec: iplird should complite processing iplircfg command queue.");
        } catch (InterruptedException e) {}
        log.debug("Finishing iplird...");
        IplirdTask.instance.finishAndWait();
        log.debug("Finished");
        // READY is set only after both finishAndWait calls return.
        state = TaskState.TASK_READY;
        c_2.c().f(new TaskResultEvent(vpnType, ErrorCode.SUCCESS));
    }
}
