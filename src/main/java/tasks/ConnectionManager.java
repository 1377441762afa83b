package tasks;

import app.core.AppInitializer;
import app.dispatch2.TaskDispatcher;
import app.task.IplirdTask;
import app.vpn.TimestampedStatus;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.ConnectionState;
import app.vpn.state.VpnStatus;

import events.StatusEvents;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The connection check of the running VPN. A sequence asks the core to check the link to the
 * coordinator (or, for a passive one, only waits for it), polls the answer for up to
 * CHECK_TIMEOUT_MS and publishes CHECKING, then CONNECTED or DISCONNECTED, on states.
 */
public final class ConnectionManager {
    public static final Logger log = LoggerFactory.getLogger(ConnectionManager.class);

    /** How long a sequence waits for the coordinator; the status screen's progress bar spans it. */
    public static final long CHECK_TIMEOUT_MS = 15000L;
    public static final long POLL_INTERVAL_MS = 500L;
    /** A coordinator clock further off than this (seconds) is shown as a warning. */
    public static final long TIME_DIFF_WARNING_SEC = 300L;

    private static volatile ConnectionManager instance;

    /** Every state change, with its time. */
    public final P3.c_2<TimestampedStatus> states = new P3.c_2<>();
    public ConnectionState state = ConnectionState.DISCONNECTED;
    /** The running sequence, or null. */
    public volatile ReconnectReason currentSequence;
    /** When the running (or last) sequence started, in wall-clock milliseconds. */
    public volatile long startTime;
    /** The core the last sequence asked. */
    public volatile VpnCore core;
    /** The coordinator's time difference in seconds when it is too large, otherwise null. */
    public volatile Long timeDiffWarning;
    private Disposable check;

    public static ConnectionManager getInstance() {
        if (instance == null) {
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void setState(ConnectionState newState) {
        log.debug("Connection state {} -> {}", state, newState);
        state = newState;
        // Connected while the VPN runs: the keys' first connection is no longer pending (the status
        // screen, redrawn for this state, shows the protection on).
        VpnStatusStore status = newState == ConnectionState.CONNECTED ? AppInitializer.getProfileManager().keyStatus : null;
        if (status != null && status.getMainStatus() == VpnStatus.RUNNING) {
            status.prefs.edit().b("vpnConnectionPending", false).commit();
        }
        states.accept(new TimestampedStatus(newState));
    }

    /**
     * Starts a sequence; a sequence still running is dropped. Without a running VPN task there is
     * nothing to check and the call only logs.
     */
    public final void startSequence(ReconnectReason sequence) {
        IplirdTask task = IplirdTask.instance;
        if (task == null || task.core == null) {
            log.warn("No VPN task, connection sequence {} skipped", sequence);
            return;
        }
        synchronized (this) {
            if (check != null) {
                check.dispose();
            }
            log.info("Start connection sequence {}", sequence);
            currentSequence = sequence;
            startTime = System.currentTimeMillis();
            final VpnCore vpnCore = task.core;
            core = vpnCore;
            setState(ConnectionState.CHECKING);
            if (sequence.active) {
                vpnCore.startCheckConnection();
            }
            check = Observable.interval(POLL_INTERVAL_MS, TimeUnit.MILLISECONDS, Schedulers.io())
                    .map(tick -> vpnCore.checkConnectionResult())
                    .filter(connected -> connected)
                    .take(1)
                    .timeout(CHECK_TIMEOUT_MS, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(new TaskDispatcher(this, 10, sequence), error -> onFailed(sequence, error));
        }
    }

    /** The tunnel came up again: the link is checked anew. */
    public final void reconnect() {
        startSequence(ReconnectReason.NETWORK_CHANGE_SEQUENCE);
    }

    /** The coordinator answered (state is CONNECTED by now): its time difference is checked. */
    public final void onConnected() {
        ReconnectReason sequence = currentSequence;
        currentSequence = null;
        long timeDiff = core.getCoordinatorTimeDiff();
        timeDiffWarning = Math.abs(timeDiff) > TIME_DIFF_WARNING_SEC ? Long.valueOf(timeDiff) : null;
        log.info("Connected after {} ms ({}), time difference {} s",
                System.currentTimeMillis() - startTime, sequence, timeDiff);
        // The warning panel redraws itself from this, so it is told on the main thread.
        final Boolean warning = Boolean.valueOf(timeDiffWarning != null);
        e4.b.a().scheduleDirect(() -> StatusEvents.subject.accept(warning));
    }

    private void onFailed(ReconnectReason sequence, Throwable error) {
        synchronized (this) {
            // A newer sequence has taken over; its own result counts.
            if (currentSequence != sequence) {
                return;
            }
            currentSequence = null;
        }
        log.info("No connection after {} ms ({}): {}", CHECK_TIMEOUT_MS, sequence, error.toString());
        setState(ConnectionState.DISCONNECTED);
    }

    /** The VPN task's own view of the link (INITIALIZING on a restart, DISCONNECTED on a stop). */
    public final void setConnectionState(ConnectionState newState) {
        setState(newState);
    }

    /** The VPN task stopped: a running sequence has nothing left to check. */
    public final void stopConnectionCheck() {
        synchronized (this) {
            if (check != null) {
                check.dispose();
                check = null;
            }
            currentSequence = null;
        }
    }
}
