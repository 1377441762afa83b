/*
 * Runs the VPN as an Android VpnService that reacts to app events, task status and result events,
 * network changes and start intents, moving the shared VpnStatus held by statusManager through its
 * states. Start requests are built as ServiceAction objects. onEventMainThread receives
 * ServiceAction events and runs every type except 12 on a single-thread executor. startVpn
 * launches IplirdTask, and the TaskStatusEvent and TaskResultEvent handlers decide the next
 * status. When the task with ordinal 5 reports running, the service subscribes its RX streams;
 * stopVpn disposes them through unsubscribeRx and resets the baselines that checkVpnRebuild
 * compares against.
 */
package ru.meldator.vipnetandroidclient.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;

import app.applock.AppLockController;
import di.AppGraph.Binding;
import broadcast.Broadcasts;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import callbacks.ErrorConsumer;
import app.core.AppInitializer;
import core.ErrorMessage;
import app.core.PrivilegeCheck;
import app.core.ProfileManager;
import app.core.VpnController;
import app.settings.binding.DatabaseComponent;
import di.AppComponent;
import app.color.DispatchRunnable;
import events.ConfigEvent;
import events.DstInstalledEvent;
import events.ForceCheckEvent;
import events.IntegrityFailEvent;
import events.InvalidPasswordEvent;
import events.LicenseCheckEvent;
import events.LicenseEvent;
import events.NotificationRestartEvent;
import events.PushReceivedEvent;
import events.ServiceAction;
import events.ServiceStateEvent;
import events.StartVpnEvent;
import events.TaskResultEvent;
import events.TaskStatusEvent;
import events.TunnelsChangedEvent;
import app.upgrade.files.Cast;
import app.upgrade.files.ServiceEventHandler;
import app.axml.AppPrefs;
import app.axml.AuthorizationPolicy;
import app.axml.LicenseDaysLeft;
import app.axml.NetworkMonitor;
import app.axml.NvsMonitor;
import app.axml.PolicyMode;
import app.axml.RxHandler;
import app.notification.ErrorNotification;
import P3.c_2;
import app.proto.UpdateState2;
import receivers.ContextHandler;
import app.logging.SettingsChangeListener;
import app.vpn.state.ConnectionState;
import app.vpn.state.ErrorCode;
import app.vpn.state.ServiceName;
import app.vpn.state.TaskState;
import app.vpn.state.VpnStatus;
import t4.j_2;
import tasks.ConnectionManager;
import app.task.IplircfgTask;
import app.task.IplirdTask;
import tasks.ReconnectReason;
import app.task.TaskController;
import app.task.TransportTask;
import app.task.VpnTask;
import types.CornerTypes;
import utils.InsetsUtils;
import app.vpn.AppDirectories;
import app.vpn.DeviceIdleMonitor;
import app.vpn.FeatureFlags;
import app.vpn.NetworkState;
import app.vpn.IdleModeHandler;
import app.vpn.VpnCore;
import app.vpn.VpnDnsConfigurator;
import app.vpn.VpnEventHub;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;
import workers.ShutdownThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroid.core.NativeCallbackProxy;
import ru.meldator.vipnetandroid.core.util.CoreUtils;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.DNSProxyChecker;
import ru.meldator.vipnetandroidclient.main.NetworkMultiState;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;
import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;
import ru.meldator.vipnetandroidclient.ui.LaunchCaltaLioActivity;

public class CaltaLioService extends VpnService {
    public static final Logger LOGGER = LoggerFactory.getLogger(CaltaLioService.class);
    /**
     * Monitor that keeps network handling in onNetworkStateChanged and the error branch of the
     * TaskResultEvent handler from running at the same time. Both read the status again inside it,
     * so a status read before taking the lock must not be relied on afterwards.
     */
    public static final Object STATE_LOCK = new Object();
    /**
     * Per-run subscriptions are created when the task with ordinal 5 reports running, and
     * unsubscribeRx disposes and nulls them. statusSubscription, doneSubscription and
     * ccSubscription are the exception: they are created in onCreate or onStartCommand and
     * disposed only in onDestroy.
     */
    public io.reactivex.disposables.Disposable networkSubscription;
    public io.reactivex.disposables.Disposable trafficTimeoutSubscription;
    public io.reactivex.disposables.Disposable screenSubscription;
    public io.reactivex.disposables.Disposable timeChangedSubscription;
    public io.reactivex.disposables.Disposable powerSaveSubscription;
    public io.reactivex.disposables.Disposable idleModeSubscription;
    public io.reactivex.disposables.Disposable statusSubscription;
    public io.reactivex.disposables.Disposable ccSubscription;
    public io.reactivex.disposables.Disposable dnsProxySubscription;
    public io.reactivex.disposables.Disposable doneSubscription;
    public io.reactivex.disposables.Disposable updateSubscription;
    public io.reactivex.disposables.Disposable dmsSubscription;
    /**
     * Receives the ServiceStateEvent values accepted by the task handlers. onCreate attaches
     * ServiceEventHandler 16 to it, observed through doneExecutor.
     */
    public final c_2 stateSubject = new c_2();

    /**
     * Each executor has one thread, so work queued on it runs in submission order. actionExecutor
     * runs action dispatch, rxExecutor the network, traffic-timeout and minute checks,
     * doneExecutor the stateSubject consumer, statusExecutor the status stream, and
     * connectionExecutor connection-state changes.
     */
    public final ExecutorService actionExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService rxExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService doneExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService statusExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService connectionExecutor = Executors.newSingleThreadExecutor();

    /**
     * The one foreground notification kind. onStartCommand and NotificationRestartEvent rebuild it
     * for the current status under its id, and onDestroy cancels it.
     */
    public final ErrorNotification notificationKind = ErrorNotification.STATUS;
    /**
     * Collaborators filled once in onCreate from the application component. Handlers use them
     * without null checks, so onCreate must have run first.
     */
    public AuthorizationPolicy authManager;
    public AppInitializer vpnSettingsManager;
    public ProfileManager connectionChecker;
    public AppDirectories vpnConfig;
    public VpnEventHub taskController;
    public AppPrefs appPreferences;
    public VpnSettings vpnSettings;
    public VpnCore vpnCore;
    public FeatureFlags startVpnPrefs;
    public VpnStatusStore statusManager;
    public RocPrefs rocPrefs;
    public DeviceIdleMonitor idleModeSimulator;
    public AppLockController appLockManager;
    public NvsMonitor nvsMonitor;
    public SettingsChangeListener routeUpdater;
    public VpnController coordinatorStore;
    public ExportDbHelper licenseStore;
    public DatabaseComponent appFeatures;
    /**
     * Most recent action seen by onEventMainThread, kept only so a repeated action type can be
     * logged.
     */
    public ServiceAction lastActionEvent = null;

    /**
     * Static, so the value outlives a single service instance. onCreate seeds it from
     * connectivity, task state and idle mode, and onNetworkStateChanged replaces it unless the
     * status is transient.
     */
    public static NetworkMultiState currentNetworkState = null;
    public static NetworkMultiState previousNetworkState = null;
    /**
     * Sequence chosen by goOnline. The TaskStatusEvent handler starts it once, then clears it,
     * when the task with ordinal 1 reports TASK_RUNNING.
     */
    public ReconnectReason pendingChangeSequence = null;
    /**
     * Set TRUE when startVpn takes the application-upgrade path, and reset to FALSE by stopVpn.
     */
    public Boolean upgradeScheduled = Boolean.FALSE;
    /**
     * Baselines for checkVpnRebuild. A null or zero value means no baseline has been recorded yet.
     * unsubscribeRx restores these starting values, so the first check of a new run compares
     * against them.
     */
    public Boolean lastInternetState = null;
    public long lastRoutesChecksum = 0;
    public Boolean lastBlockPublicNetwork = null;
    public Boolean lastPolicyFlag = null;
    public String lastTag = null;
    public int lastMtu = 0;
    public int lastProtocolSetting = 0;
    public long lastUserTrafficTimeout = 0;
    public int lastMonitoringMode = 0;
    public List<String> lastPrivateDomains = new ArrayList<String>();

    /**
     * Wall-clock time of the last goOffline, which goOnline subtracts to choose a reconnect
     * sequence. It stays 0 until the first suspension, and then the computed gap is very large.
     */
    public long suspendedAtMillis = 0;
    /**
     * Time of the previous push. It is updated on every push and gates forcing the iplircfg loop
     * to pushes arriving more than 5 seconds apart.
     */
    public long lastPushMillis = 0;
    public boolean restartPending = false;

    /**
     * From READY the status becomes RECONFIGURING and action type 3 is issued. From any other
     * status it becomes FINISHING_FOR_RECONFIGURE and type 8 is issued. Both carry the event
     * reason as tag. For statuses outside ACTIVE_STATUSES, the TaskResultEvent handler only logs
     * errors that arrive while FINISHING_FOR_RECONFIGURE.
     */
    public void onEvent(ConfigEvent event) {
        final String tag = event.reason;
        LOGGER.debug("Reconfigure requested: {}", tag);

        VpnStatus mainStatus = statusManager.getStatus();
        if (mainStatus == VpnStatus.READY) {
            statusManager.setStatus(VpnStatus.RECONFIGURING);
            b4.c_2.c().f(ServiceAction.create(3, tag));
        } else {
            statusManager.setStatus(VpnStatus.FINISHING_FOR_RECONFIGURE);
            b4.c_2.c().f(ServiceAction.create(8, tag));
        }
    }

    /**
     * Switches on the ordinal of the reporting task. Only TASK_RUNNING transitions act, and
     * ordinals other than 0, 1 and 5 are just logged. The status is read once on entry, so every
     * branch tests the status as it was when the event arrived.
     */
    public void onEventAsync(TaskStatusEvent event) {
        app.vpn.state.ServiceName task = event.task;
        TaskState taskState = event.state;

        LOGGER.debug("onTaskStatusEvent(async): {} → {}; {}", task.name(), taskState,
                InsetsUtils.statusToString(statusManager));

        VpnStatus mainStatus = statusManager.getStatus();

        // dispatch by the ordinal of the task that changed its state
        switch (task.ordinal()) {
            case 0: {
                if (taskState == TaskState.TASK_RUNNING) {
                    // While STARTING, a node state of UpdateApplied gets a reason recorded and a
                    // ConfigEvent named updateRollback.
                    if (mainStatus == VpnStatus.STARTING && vpnCore.getKsm().getNodeState() == UpdateState2.UpdateApplied) {
                        LOGGER.info("Rolling back update...");
                        vpnCore.getKsm().reportReason("unexpected node state during vpn start");
                        b4.c_2.c().f(new ConfigEvent("updateRollback"));
                    }

                    // Finishing a key upgrade sets RUNNING first. Any applied update is then
                    // committed, and a failed commit is only logged. Next come the rebuild check,
                    // executing the configuration, refreshing the profile and removing the
                    // personal key.
                    if (mainStatus == VpnStatus.KEYS_UPGRADING_FINISHED) {
                        statusManager.setStatus(VpnStatus.RUNNING);

                        if (vpnCore.getKsm().getNodeState() == UpdateState2.UpdateApplied) {
                            LOGGER.info("Committing update...");
                            if (!vpnCore.getKsm().commitUpdate()) {
                                LOGGER.error("Commit update failed!");
                            }
                        }

                        checkVpnRebuild();
                        vpnCore.execConfig();

                        AppInitializer.getProfileManager().updateProfile(false);
                        AppInitializer.getProfileManager().removePersonalKey();

                        String chain = vpnSettings.prefs.getString("activeCoordinator", "");

                        // A stored activeCoordinator of exactly 8 characters is removed unless
                        // manual coordinator mode is on and the node store still finds it. Values
                        // of any other length, including the empty default, are left alone.
                        if (chain.length() == 8) {
                            if (!vpnCore.isActiveCoordinatorManualMode() || coordinatorStore.handler.nodeStore.findNode(chain) == null) {
                                vpnSettings.prefs.edit().remove("activeCoordinator").apply();
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                if (taskState == TaskState.TASK_RUNNING) {
                    // Returning from suspension moves SUSPENDED back to RUNNING. The sequence
                    // chosen by goOnline is then started exactly once and cleared, and the rebuild
                    // baselines are rechecked.
                    if (mainStatus == VpnStatus.SUSPENDED) {
                        statusManager.setStatus(VpnStatus.RUNNING);
                    }

                    if (pendingChangeSequence != null) {
                        ConnectionManager.getInstance().startSequence(pendingChangeSequence);
                        pendingChangeSequence = null;
                    }

                    checkVpnRebuild();
                }
                break;
            }

            case 5: {
                if (taskState == TaskState.TASK_RUNNING) {
                    // Every per-run subscription is created here and stored in a field, so
                    // unsubscribeRx can dispose it when the VPN stops.
                    LOGGER.debug("subscribe RX");
                    Context context = getApplicationContext();

                    // Connectivity is debounced by 500 ms, so a burst of changes yields only its
                    // last value. combineLatest waits until connectivity, iplird status and idle
                    // mode have each emitted once, then emits on any change. The combined value is
                    // built by Cast(5) and filtered by handler 2.
                    Observable networkObservable = Observable.combineLatest(
                            NetworkMonitor.observeConnectivity(context).debounce(500L, TimeUnit.MILLISECONDS),
                            IplirdTask.instance.statusUpdates.serialize(),
                            idleModeSimulator.idleModeChanges(),
                            new Cast(5))
                            .filter(new ServiceEventHandler(this, 2))
                            .doOnSubscribe(new Cast(2));

                    networkSubscription = networkObservable
                            .observeOn(new j_2(rxExecutor))
                            .subscribeOn(new j_2(rxExecutor))
                            .subscribe(new ServiceEventHandler(this, 11),
                                    new Cast(8));

                    // Created only when a user traffic timeout is set. The interval first fires
                    // after 60 seconds and then every 30 seconds, and each tick passes handlers 12
                    // and 13 before handler 14. A timeout of 0 leaves the field null.
                    if (vpnSettings.getUserTrafficTimeoutMin() > 0) {
                        trafficTimeoutSubscription = Observable.interval(60L, 30L, TimeUnit.SECONDS)
                                .map(new ServiceEventHandler(this, 12))
                                .filter(new ServiceEventHandler(this, 13))
                                .doOnNext(new Cast(9))
                                .observeOn(new j_2(rxExecutor))
                                .subscribeOn(new j_2(rxExecutor))
                                .subscribe(new ServiceEventHandler(this, 14),
                                        new Cast(11));
                    }

                    Scheduler mainScheduler = A4.f_2.b;

                    // Subscriptions tied to the ACTION_SCREEN_ON and ACTION_TIME_CHANGED filters,
                    // consumed by handlers 17 and 18.
                    Observable screenOnObservable = Y0.b.a(context, new IntentFilter(Intent.ACTION_SCREEN_ON));
                    screenSubscription = screenOnObservable.doOnSubscribe(new Cast(10))
                            .observeOn(mainScheduler)
                            .subscribeOn(mainScheduler)
                            .subscribe(new ServiceEventHandler(this, 17),
                                    new Cast(14));

                    Observable timeChangedObservable = Y0.b.a(context, new IntentFilter(Intent.ACTION_TIME_CHANGED));
                    timeChangedSubscription =
                            timeChangedObservable.doOnSubscribe(new Cast(15))
                            .observeOn(mainScheduler)
                            .subscribeOn(mainScheduler)
                            .subscribe(new ServiceEventHandler(this, 18),
                                    new Cast(16));

                    DeviceIdleMonitor monitor = idleModeSimulator;
                    IntentFilter powerSaveFilter = new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED");
                    // startWith(new Intent()) places one value ahead of the broadcasts, so handler
                    // 1 runs once at subscription instead of waiting for the first power-save
                    // change.
                    powerSaveSubscription =
                            Y0.b.a(monitor.context, powerSaveFilter)
                                    .startWith(new Intent())
                                    .map(new IdleModeHandler(monitor, 1))
                                    .share()
                                    .doOnSubscribe(new Cast(17))
                                    .observeOn(mainScheduler)
                                    .subscribeOn(mainScheduler)
                                    .subscribe(new ServiceEventHandler(this, 1),
                                            new RxHandler(24));

                    idleModeSubscription =
                            idleModeSimulator
                                    .idleModeChanges()
                                    .doOnSubscribe(new RxHandler(25))
                                    .observeOn(mainScheduler)
                                    .subscribeOn(mainScheduler)
                                    .subscribe(new ServiceEventHandler(this, 3),
                                            new RxHandler(26));

                    Observable checkDnsProxyRequested = DNSProxyChecker.checkRequestObservable();
                    Scheduler dnsScheduler = A4.f_2.c;

                    // Requests are debounced by one second, so a burst of them makes one pass
                    // through the filter chain, which includes this service's handlers 4, 5 and 6
                    // before ContextHandler 5 consumes the result.
                    dnsProxySubscription = checkDnsProxyRequested
                            .debounce(1L, TimeUnit.SECONDS)
                            .doOnSubscribe(new RxHandler(27))
                            .filter(new RxHandler(28))
                            .filter(new ServiceEventHandler(this, 4))
                            .filter(new ServiceEventHandler(this, 5))
                            .filter(new Cast(0))
                            .filter(new ContextHandler(context, 4))
                            .map(new Cast(1))
                            .filter(new ServiceEventHandler(this, 6))
                            .observeOn(dnsScheduler)
                            .subscribeOn(dnsScheduler)
                            .subscribe(new ContextHandler(context, 5),
                                    new Cast(3));

                    // Once a minute, a tick that passes handlers 7 and 8 reaches handler 9.
                    dmsSubscription = Observable.interval(1L, TimeUnit.MINUTES)
                            .filter(new ServiceEventHandler(this, 7))
                            .filter(new ServiceEventHandler(this, 8))
                            .doOnNext(new Cast(4))
                            .observeOn(new j_2(rxExecutor))
                            .subscribeOn(new j_2(rxExecutor))
                            .subscribe(new ServiceEventHandler(this, 9),
                                    new Cast(6));

                    // serialize() makes timer emissions from different threads arrive one after
                    // another before handler 10 consumes them.
                    updateSubscription = taskController.timerSubject
                            .serialize()
                            .share()
                            .subscribeOn(mainScheduler)
                            .observeOn(mainScheduler)
                            .subscribe(new ServiceEventHandler(this, 10),
                                    new Cast(7));

                    LOGGER.debug("RX subscriptions complete");

                    Broadcasts.send(getApplicationContext(), "UpgradeSoftWork.START_OBSERVER_ACTION");

                    if (VpnSettings.isNsdEnabled()) {
                        LOGGER.info("Using vpncore nsd service");
                    }

                    // State event 3 is accepted only when the run began from STARTING or
                    // SUSPENDED. Any other status logs a warning and sends nothing.
                    if (mainStatus == VpnStatus.STARTING || mainStatus == VpnStatus.SUSPENDED) {
                        ServiceStateEvent stateEvent = new ServiceStateEvent(3, null);
                        stateSubject.accept(stateEvent);
                    } else {
                        LOGGER.warn("Unexpected main status after vpn task started: {}", mainStatus);
                    }
                }

                break;
            }
        }

        LOGGER.debug("onTaskStatusEvent(done): {} → {}; {}", task.name(), taskState, InsetsUtils.statusToString(statusManager));
    }

    /**
     * Only the first error code is used. It selects the user message, which is empty when the
     * matching ErrorMessage has no positive resource. It also selects the branch: ordinal 0
     * dispatches on task and status, ordinal 1 starts a key upgrade, and any other ordinal takes
     * the error path.
     */
    public void onEvent(TaskResultEvent event) {
        app.vpn.state.ServiceName task = event.task;
        final String tag = "TaskDoneEvent/" + task.name();

        ErrorCode[] errors = event.errors;
        ErrorCode errorCode = errors[0];

        // find the message resource that belongs to the error code
        ErrorMessage errorMessage = null;
        // Linear search for the ErrorMessage whose errorCode equals the reported one; the first
        // match wins.
        for (ErrorMessage candidate : ErrorMessage.values()) {
            if (candidate.errorCode == errorCode) {
                errorMessage = candidate;
                break;
            }
        }
        int messageRes = errorMessage.messageRes;
        String message;
        if (messageRes > 0) {
            message = getString(messageRes);
        } else {
            message = "";
        }
        String statusName = statusManager.getStatus().name();

        LOGGER.debug("TaskDoneEvent: {}, {}, '{}', {}",
                task.name(), statusName, message, errors);

        switch (errorCode.ordinal()) {
            case 0: {
                switch (task.ordinal()) {
                    case 0: {
                        // dispatch by the ordinal of the current main status
                        switch (statusManager.getStatus().ordinal()) {
                            case 6: {
                                // Key installation done: DST data is cleared and the current
                                // profile's node id is saved with commit(). commit() writes
                                // synchronously, before state event 2 is accepted.
                                LOGGER.info("Keys installed successfully, clean up intermediate data..");
                                rocPrefs.clearDstData();
                                String nodeId = vpnCore.getProfiles().getCurrentProfile().getNodeId();
                                AppPrefs.prefs.edit().putString("activeConfigurationNodeId", nodeId).commit();

                                ServiceStateEvent stateEvent = new ServiceStateEvent(2, null);
                                stateSubject.accept(stateEvent);
                                break;
                            }

                            // A clean exit in these statuses needs no action.
                            case 7:
                            case 12:
                            case 13:
                                break;

                            case 11:
                            case 22: {
                                // When no secret has been saved yet, the placeholder "@" is stored
                                // and boot and lock times are refreshed before state event 2.
                                if (appPreferences.isSecretUnset()) {
                                    appPreferences.saveSecret("@");
                                    authManager.updateBootAndLockTimes();
                                }

                                ServiceStateEvent stateEvent = new ServiceStateEvent(2, null);
                                stateSubject.accept(stateEvent);
                                break;
                            }

                            case 14: {
                                ServiceStateEvent stateEvent = new ServiceStateEvent(4, null);
                                stateSubject.accept(stateEvent);
                                break;
                            }

                            case 15: {
                                ServiceStateEvent stateEvent = new ServiceStateEvent(2, null);
                                stateSubject.accept(stateEvent);
                                break;
                            }

                            case 18:
                            case 23: {
                                // A stored coordinator of 8 characters is applied to the core
                                // again before state event 2; other lengths are skipped.
                                String chain = vpnSettings.prefs.getString("activeCoordinator", "");
                                if (chain.length() == 8) {
                                    vpnCore.setActiveCoordinator(chain);
                                }

                                ServiceStateEvent stateEvent = new ServiceStateEvent(2, null);
                                stateSubject.accept(stateEvent);
                                break;
                            }

                            default:
                                // Any other status is logged and queued as an unexpected_status
                                // report, and no state event is accepted.
                                LOGGER.error("Unexpected status on iplircfg exit: {}", statusManager.getStatus());
                                CaltaLioClientApp.instance.reportManager.queueReport("unexpected_status");
                                break;
                        }

                        break;
                    }

                    case 3: {
                        LOGGER.debug("COMMUNICATION task started successfully!");
                        LOGGER.debug("ANY_CHANGE_TUN: new tun is up, reconnecting!");

                        // A clean exit of the task with ordinal 3 makes the connection manager
                        // reconnect.
                        ConnectionManager.getInstance().reconnect();
                        break;
                    }

                    case 4: {
                        // In UNMERGING the event data goes with state event 1; otherwise state
                        // event 4 is sent. The temporary DST file is removed either way.
                        if (statusManager.getStatus() == VpnStatus.UNMERGING) {
                            ServiceStateEvent stateEvent = new ServiceStateEvent(1, event.data);
                            stateSubject.accept(stateEvent);
                        } else {
                            LOGGER.error("Done unmerge while incorrect status: {}", statusName);
                            ServiceStateEvent stateEvent = new ServiceStateEvent(4, null);
                            stateSubject.accept(stateEvent);
                        }
                        CoreUtils.removeFile(vpnConfig.getTempDstPath());
                        break;
                    }

                    case 5: {
                        VpnStatus status = statusManager.getStatus();
                        // A clean exit of the task with ordinal 5 in a transient status sends
                        // state event 4. In other statuses it is ignored.
                        if (VpnStatus.TRANSIENT_STATUSES.contains(status)) {
                            ServiceStateEvent stateEvent = new ServiceStateEvent(4, null);
                            stateSubject.accept(stateEvent);
                        }
                        break;
                    }

                    case 6:
                        // For the task with ordinal 6, a pending update makes a clean exit
                        // expected. Without one, control falls through to the default handling.
                        if (NativeCallbackProxy.fetchUpdateRequired()) {
                            LOGGER.debug("Transport finished after update received");
                            break;
                        }
                        // fall through

                    default: {
                        // A clean exit of any other task matters only while RUNNING. Then action
                        // type 8 is issued with a default tag and the code is reported.
                        if (statusManager.getStatus() == VpnStatus.RUNNING) {
                            LOGGER.error("Done {} while running", task.name());
                            b4.c_2.c().f(ServiceAction.create(8, tag + ":default"));
                            reportError(errorCode);
                        }

                        break;
                    }
                }
                break;
            }

            case 1: {
                // Error ordinal 1 is not a failure: the status moves to PREPARE_KEYS_UPGRADING and
                // iplircfg resumes online.
                statusManager.setStatus(VpnStatus.PREPARE_KEYS_UPGRADING);
                IplircfgTask.instance.resumeOnline();
                break;
            }

            default: {
                // Each remaining error is journaled as a stop request and then checked in a fixed
                // order. A missing DST from iplircfg and integrity failures come first; each posts
                // its event, issues action type 8, reports the code and returns. An iplircfg
                // failure while applying keys comes next and reconfigures.
                MonitoringJournal.addEvent(MonitoringEventType.STOP_VPN_REQUEST, "by error");

                if (task == app.vpn.state.ServiceName.IPLIR_CFG && errorCode == ErrorCode.NEW_DST_REQUIRED_ERROR) {
                    // The permanent-error flag and message are stored before the status becomes
                    // ERROR and action type 8 is issued.
                    statusManager.setPermanentError(true);
                    statusManager.setPermanentErrorMessage(message);
                    DstInstalledEvent.post(message, "nopk");
                    statusManager.setStatus(VpnStatus.ERROR);
                    b4.c_2.c().f(ServiceAction.create(8, tag + ":nopk"));
                    reportError(errorCode);
                    return;
                }

                if (errorCode == ErrorCode.INTEGRITY_CHECK_FAILED_ERROR) {
                    LOGGER.error("Integrity check failed! Shutting down VPN!");
                    b4.c_2.c().f(new IntegrityFailEvent("vpnservice:taskdone:integrity-fail"));
                    b4.c_2.c().f(ServiceAction.create(8, tag + ":integrity-fail"));
                    reportError(errorCode);
                    return;
                }

                VpnStatus mainStatus = statusManager.getStatus();
                if (task == app.vpn.state.ServiceName.IPLIR_CFG && (mainStatus == VpnStatus.KEYS_UPGRADING || mainStatus == VpnStatus.KEYS_UPGRADING_FINISHED)) {
                    reportErrorAndReportReconfigure(errorCode, "apply_update_failed");
                    return;
                }

                synchronized (STATE_LOCK) {
                    // The status is read again under the lock, since network handling may have
                    // changed it after the earlier read.
                    mainStatus = statusManager.getStatus();

                    if (VpnStatus.ACTIVE_STATUSES.contains(mainStatus)) {
                        // In an active status an incorrect password defers credential renewal,
                        // posts InvalidPasswordEvent, moves to FINISHING and stops the VPN without
                        // reconfiguring.
                        if (errorCode == ErrorCode.INCORRECT_PASSWORD) {
                            LOGGER.error("Incorrect password on start!");

                            AppInitializer.getProfileManager().deferCredentialsRenewal();
                            b4.c_2.c().f(new InvalidPasswordEvent());
                            statusManager.setStatus(VpnStatus.FINISHING);
                            stopVpn();
                            return;
                        }

                        // Accepted codes lie strictly between 77000 and 77999. Example: 77500
                        // continues to the checks below, while 77000, 77999 or 1 are reported as
                        // unknown_task_result and reconfigure.
                        long code = errorCode.code;
                        if (code <= 77000L || code >= 77999L) {
                            LOGGER.error("Unknown task result. Message: {}", message);
                            reportErrorAndReportReconfigure(errorCode, "unknown_task_result");
                            return;
                        }

                        // An iplird exit while SUSPENDED is only logged.
                        if (task == app.vpn.state.ServiceName.IPLIR_D && statusManager.getStatus() == VpnStatus.SUSPENDED) {
                            LOGGER.error("{} has finished at the SUSPENDED status. Message: {}", task.name(), message);
                            return;
                        }

                        // Crash-like exits of iplircfg or iplird while RUNNING reconfigure with
                        // their own report tags. Every other error in an active status
                        // reconfigures with the tag "error".
                        if (task == app.vpn.state.ServiceName.IPLIR_CFG && errorCode == ErrorCode.PASSWORD_NOT_ENTERED_OR_SIGSEGV
                                && statusManager.getStatus() == VpnStatus.RUNNING) {
                            LOGGER.error("Restarting vpn by SIGSEGV in iplircfg.");
                            reportErrorAndReportReconfigure(errorCode, "SIGSEGV_iplircfg");
                            return;
                        }

                        if (task == app.vpn.state.ServiceName.IPLIR_D && errorCode == ErrorCode.EXE_ERROR
                                && statusManager.getStatus() == VpnStatus.RUNNING) {
                            LOGGER.error("Restarting vpn by SIGABRT in iplir.");
                            reportErrorAndReportReconfigure(errorCode, "SIGABRT_iplir");
                            return;
                        }

                        LOGGER.error("Error occurred[task={},status={}]: {}", task, statusManager.getStatus(), message);
                        reportErrorAndReportReconfigure(errorCode, "error");
                    } else {
                        // Outside active statuses the status is tested in order, and the first
                        // matching branch wins.
                        if (statusManager.getStatus() == VpnStatus.FINISHING_FOR_RECONFIGURE) {
                            LOGGER.debug("Ignoring task error status since we already trying to reconfigure.");
                        } else if (statusManager.getStatus() == VpnStatus.UNMERGING || statusManager.getStatus() == VpnStatus.CONFIGURING) {
                            ServiceStateEvent stateEvent = new ServiceStateEvent(4, null);
                            stateSubject.accept(stateEvent);

                            // Both password errors post InvalidPasswordEvent. Any other unmerge or
                            // configure error posts the message as a DstInstalledEvent, and only
                            // UNMERGE_ERROR also queues an unmerge report.
                            if (errorCode == ErrorCode.INCORRECT_PASSWORD ||
                                    errorCode == ErrorCode.CHECK_DST_WRONG_PASSWORD_ERROR) {
                                b4.c_2.c().f(new InvalidPasswordEvent());
                            } else {
                                DstInstalledEvent.post(message, "vpnservice:taskdone:unmerge");
                                if (errorCode == ErrorCode.UNMERGE_ERROR) {
                                    CaltaLioClientApp.instance.reportManager.queueReport("unmerge");
                                }
                            }
                        } else if (statusManager.getStatus() == VpnStatus.AUTHENTICATING &&
                                errorCode == ErrorCode.INCORRECT_PASSWORD ||
                                statusManager.getStatus() == VpnStatus.RECONFIGURING &&
                                        errorCode == ErrorCode.INCORRECT_PASSWORD) {
                            // && binds tighter than ||, so this branch matches INCORRECT_PASSWORD
                            // while AUTHENTICATING or while RECONFIGURING. It returns to READY
                            // instead of stopping.
                            LOGGER.error("Invalid password detected on auth");

                            statusManager.setStatus(VpnStatus.READY);
                            AppInitializer.getProfileManager().deferCredentialsRenewal();
                            b4.c_2.c().f(new InvalidPasswordEvent());
                        } else if (statusManager.getStatus() == VpnStatus.RECONFIGURING) {
                            // Any other reconfigure failure refreshes the profile, posts the
                            // message, reports the code and stops the VPN, and only then sets
                            // READY.
                            LOGGER.error("Reconfigure failed!");

                            AppInitializer.getProfileManager().updateProfile(true);
                            DstInstalledEvent.post(message, "vpnservice:taskdone:reconfigure");
                            reportError(errorCode);

                            stopVpn();

                            statusManager.setStatus(VpnStatus.READY);
                        } else if (statusManager.getStatus() == VpnStatus.APPLICATION_UPGRADING) {
                            // A failed visible upgrade reconfigures. A failed silent upgrade
                            // instead issues action type 8, posts the message and reports the
                            // code.
                            LOGGER.error("Error during application upgrade!");
                            reportErrorAndReportReconfigure(errorCode, "APP_UPGRADE");
                        } else if (statusManager.getStatus() == VpnStatus.APPLICATION_UPGRADING_SILENT) {
                            b4.c_2.c().f(ServiceAction.create(8, tag + ":upgrade_silent"));
                            DstInstalledEvent.post(message, "vpnservice:taskdone:upgrade_silent");
                            LOGGER.error("Error during application silent upgrade!");
                            reportError(errorCode);
                        } else {
                            // Any other status issues action type 8 tagged auth, posts the message
                            // and reports the code.
                            LOGGER.error("Unknown status {}. Message: {}", statusManager.getStatus(), message);
                            b4.c_2.c().f(ServiceAction.create(8, tag + ":auth"));
                            DstInstalledEvent.post(message, "vpnservice:taskdone:auth");
                            reportError(errorCode);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no DST is installed. Type 1 sets LicenseDaysLeft.lastCheckTime to -1
     * before the days are queried. Type 2 returns after refreshing restrictions, so it posts no
     * event for a finite license.
     */
    public void onEventAsync(LicenseCheckEvent event) {
        VpnStatus status = statusManager.getStatus();
        if (VpnStatus.NO_DST == status) {
            return;
        }

        if (event.type == 1) {
            LicenseDaysLeft.lastCheckTime = -1L;
        }

        int daysLeft = LicenseDaysLeft.getLicenseDaysLeft(licenseStore);
        LOGGER.debug("License check result: " + daysLeft);

        // Result handling: -1 (expired) skips all notifications and only sets the license
        // restriction. 1000 (no expiry date) posts the infinite-license message and lifts the
        // restriction. Any other value updates the license state and then, unless the check is
        // type 2, posts "ok" above 7 days or an expiry warning at 7 days or fewer.
        if (daysLeft != -1) {
            if (daysLeft == 1000) {
                b4.c_2.c().i(new LicenseEvent("ok", false));

                Context context = getApplicationContext();
                b4.c_2.c().i(new DstInstalledEvent(context.getString(R.string.dst_installed_infinite_license), "license-check"));

                vpnCore.setLicenseRestriction(false);

                return;
            } else {
                // For a finite license, restrictions are refreshed with the current environment
                // integrity result before any notification is chosen.
                vpnSettingsManager.updateRestrictions(true, vpnCore.isEnvIntegrityOk());

                if (event.type == 2) {
                    return;
                }

                if (daysLeft > 7) {
                    b4.c_2.c().i(new LicenseEvent("ok", false));
                    return;
                }

                LOGGER.debug("Sending License Expires Soon notification");
                String daysRemaining;
                // Example: 3 days left gives the plural expires-in-days text with 3. Zero gives the
                // plain license_expires text.
                if (daysLeft > 0) {
                    daysRemaining = getResources().getQuantityString(R.plurals.license_expires_in_days, daysLeft, daysLeft);
                } else {
                    daysRemaining = getResources().getString(R.string.license_expires);
                }

                b4.c_2.c().i(new LicenseEvent(daysRemaining, true));
                return;
            }
        }

        // Reached only for -1: the license restriction is set and no event is posted.
        vpnCore.setLicenseRestriction(true);
    }

    public void onEvent(final TunnelsChangedEvent event) {
        // Rebuilds only while iplird is running. The current routes checksum is stored first, so
        // the next checkVpnRebuild does not treat this same route change as new and reinitialize
        // again.
        IplirdTask iplirdTask = IplirdTask.instance;
        TaskState state = iplirdTask.state;
        if (state != TaskState.TASK_RUNNING) {
            LOGGER.info("Skip VPN rebuilding: status={}", state);
        } else {
            lastRoutesChecksum = vpnCore.getRecentRoutesChecksum();
            iplirdTask.reinitialize();
        }
    }

    public void onEvent(NotificationRestartEvent event) {
        String status = InsetsUtils.statusToString(statusManager);
        LOGGER.debug("NotificationRestartEvent: {}; {}", event, status);

        VpnStatus vpnStatus = statusManager.getStatus();
        ErrorNotification notification = notificationKind;
        // Calls startForeground again with the same id and a notification built for the current
        // status, which replaces the one shown.
        startForeground(notification.id, notification.builder.build(getApplicationContext(), vpnStatus));
    }

    public void onEvent(ForceCheckEvent event) {
        LOGGER.debug("Force check transport connection");

        // A ready transport task is started directly only while RUNNING. Otherwise the core is
        // asked to force its transport connection.
        if (TaskState.TASK_READY == TransportTask.instance.state &&
                VpnStatus.RUNNING == statusManager.getStatus()) {
            LOGGER.debug("Force-starting Transport...");
            TransportTask.instance.start(null, null, null, 0);
        } else {
            vpnCore.forceTransportConnection();
        }
    }

    public void onEvent(final PushReceivedEvent event) {
        // A push is handled in three steps: an optional idle-exit simulation, a rate-limited
        // forced iplircfg pass, and the decision whether to start the VPN.
        DeviceIdleMonitor monitor = idleModeSimulator;
        boolean whitelisted = monitor.powerManager.isIgnoringBatteryOptimizations(monitor.packageName);
        boolean appInIdleMode = monitor.powerManager.isDeviceIdleMode();

        // The simulation runs only when the app is not exempt from battery optimizations and the
        // device is idle. It emits FALSE on the monitor's extraEvents and sets a 10000 ms interval
        // handled by IdleModeHandler 0.
        if (whitelisted || !appInIdleMode) {
            DeviceIdleMonitor.log.trace("Simulator: not required (whitelisted={}, idle={})",
                    whitelisted, appInIdleMode);
        } else {
            Logger monitorLog = DeviceIdleMonitor.log;
            monitorLog.debug("Simulating Idle mode exit for {} ms", 10000L);
            monitor.extraEvents.accept(Boolean.FALSE);
            synchronized (monitor.lock) {
                monitorLog.trace("Simulator: locked");
                io.reactivex.disposables.Disposable previous = monitor.timeoutDisposable;
                // Disposing the previous interval under the monitor lock keeps at most one simulator
                // timer running. Each qualifying push restarts the 10000 ms period.
                if (previous != null) {
                    previous.dispose();
                }
                Scheduler mainScheduler = A4.f_2.b;
                monitor.timeoutDisposable = Observable.interval(10000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(mainScheduler)
                        .observeOn(mainScheduler)
                        .subscribe(new IdleModeHandler(monitor, 0), new ErrorConsumer(15));
            }
            monitorLog.trace("Simulator: exit");
        }

        VpnStatus status = statusManager.getStatus();

        LOGGER.trace("PushReceivedEvent, status={}", InsetsUtils.statusToString(statusManager));

        if (VpnStatus.ONLINE_STATUSES.contains(status)) {
            // Example: a push 3000 ms after the previous one skips forcing, while one 6000 ms
            // after forces it. lastPushMillis is updated on every push, so pushes arriving every 3
            // seconds force only the first.
            long timeFromLastForcing = System.currentTimeMillis() - lastPushMillis;

            if (timeFromLastForcing > 5 * 1000) {
                LOGGER.debug("Forcing iplircfg to work after push");
                vpnCore.resetIplircfgLoopTimeout();
            } else {
                LOGGER.debug("Skip forcing iplircfg, only {} ms passed after previous push",
                        timeFromLastForcing);
            }
        }

        lastPushMillis = System.currentTimeMillis();

        Journal.addEvent(JournalEventType.PUSH_RECEIVED, status.name() + ": " + event.message);
        MonitoringJournal.addEvent(MonitoringEventType.PUSH_RECEIVED, status.name() + ": " + event.message);

        // Only READY can start the VPN from a push. For other statuses a warning is logged when
        // start-on-push is enabled and the status is not already online.
        if (VpnStatus.READY != status) {
            if (startVpnPrefs.prefs.getBoolean("startVpnOnPushPref", true) &&
                    !VpnStatus.ONLINE_STATUSES.contains(status)) {
                LOGGER.warn("Start-VPN-on-Push is skipped, status is {}", InsetsUtils.statusToString(statusManager));
            }
            return;
        }

        // Each remaining check must pass: the VPN task is TASK_READY, start-on-push is enabled
        // (default true), no user traffic timeout is set, policy requires no login and the app is
        // unlocked. Then action type 5 is issued.
        if (TaskController.state != TaskState.TASK_READY) {
            LOGGER.warn("Start-VPN-on-Push is skipped, vpn task is not ready: {}", InsetsUtils.statusToString(statusManager));
            return;
        }

        LOGGER.info("Received push while VPN is not started");

        if (!startVpnPrefs.prefs.getBoolean("startVpnOnPushPref", true)) {
            LOGGER.debug("Start-VPN-on-Push is disabled");
            return;
        }

        if (vpnSettings.getUserTrafficTimeoutMin() > 0) {
            LOGGER.debug("Start-VPN-on-Push is disabled due to user traffic timeout option");
            return;
        }

        if (authManager.isAuthorizationRequired2(PolicyMode.USE_POLICY)) {
            LOGGER.info("Start-VPN-on-Push is impossible: auth policy requires login");
            return;
        }

        if (appLockManager.isActive()) {
            LOGGER.info("Start-VPN-on-Push is impossible: application is locked");
            return;
        }

        b4.c_2.c().f(ServiceAction.create(5, "PushReceivedEvent"));
    }

    /**
     * Queues a report tagged with the numeric code, so code 77012 gives "77012".
     */
    public static void reportError(ErrorCode errorCode) {
        String tag = Long.toString(errorCode.code);
        CaltaLioClientApp.instance.reportManager.queueReport(tag);
    }

    /**
     * Queues "code-details", for example 77012 with "error" gives "77012-error", then issues a
     * ConfigEvent named reportAndRestartVPN.
     */
    public static void reportErrorAndReportReconfigure(ErrorCode errorCode, String details) {
        String tag = Long.toString(errorCode.code);
        CaltaLioClientApp.instance.reportManager.queueReport(tag + "-" + details);

        b4.c_2.c().f(new ConfigEvent("reportAndRestartVPN"));
    }

    /**
     * When the policy mode requires authorization, a StartVpnEvent with loggedIn false is sent and
     * nothing starts; otherwise action type 5 is issued. onStartCommand passes IGNORE_POLICY for
     * autostart and USE_POLICY for the system VPN intent.
     */
    public static void requestVpnStart(AuthorizationPolicy authorization, PolicyMode policyMode) {
        if (authorization.isAuthorizationRequired2(policyMode)) {
            LOGGER.trace("Auth required to start VPN");

            StartVpnEvent startVpnEvent = new StartVpnEvent();
            startVpnEvent.loggedIn = false;
            b4.c_2.c().i(startVpnEvent);
        } else {
            LOGGER.trace("Auth not required to start VPN");

            b4.c_2.c().f(ServiceAction.create(5, "startVpnAuthorized"));
        }
    }

    /**
     * Compares routes, private domains, VPN-only mode, MTU, internet access, log level, monitoring
     * mode and traffic timeout with the stored baselines. All change flags are computed from the
     * old baselines before any baseline is updated. Log level, monitoring mode or timeout changes
     * notify routeUpdater. Route, domain, mode, MTU or internet changes reinitialize iplird once,
     * however many of them changed.
     */
    public final void checkVpnRebuild() {
        List<String> privateDomains = Arrays.asList(vpnCore.getPrivateDomains());
        // Sorting makes the comparison order-insensitive, so ["b","a"] against a stored ["a","b"]
        // does not count as a change.
        Collections.sort(privateDomains);

        boolean publicDomainsChanged = !lastPrivateDomains.equals(privateDomains);
        boolean blockPublicNetworkChanged = false;

        boolean blockPublicNetwork = connectionChecker.isVpnOnlyMode();
        // A null baseline is only seeded, never counted as a change, so the first call after
        // unsubscribeRx cannot rebuild because of VPN-only mode. The internet flag below follows
        // the same rule.
        if (lastBlockPublicNetwork != null && blockPublicNetwork != lastBlockPublicNetwork) {
            blockPublicNetworkChanged = true;
        }
        if (lastBlockPublicNetwork == null) {
            lastBlockPublicNetwork = blockPublicNetwork;
        }

        int currentMtu = VpnSettings.getTunMtu();
        // lastMtu starts at 0, so after a reset any nonzero MTU counts as changed. Routes and
        // private domains, reset to 0 and an empty list, behave the same way, so the first check
        // of a run rebuilds unless the current values equal those resets.
        boolean mtuChanged = currentMtu != lastMtu;

        int newProtocolSetting = vpnSettings.getLogLevel();
        boolean protocolChanged = newProtocolSetting != lastProtocolSetting;

        int monitoringMode = VpnSettings.core.getIntSetting(9);
        boolean monitoringModeChanged = monitoringMode != lastMonitoringMode;

        boolean userTrafficTimeoutChanged = vpnSettings.getUserTrafficTimeoutMin() != lastUserTrafficTimeout;

        long currentRoutesChecksum = vpnCore.getRecentRoutesChecksum();
        boolean routesChanged = currentRoutesChecksum != lastRoutesChecksum;

        boolean internetChanged = false;
        boolean currentInternetAccess = vpnCore.isInternet();
        if (null != lastInternetState && currentInternetAccess != lastInternetState) {
            internetChanged = true;
        }
        if (null == lastInternetState) {
            lastInternetState = currentInternetAccess;
        }

        // A settings-only change refreshes these baselines, including lastMtu, and notifies
        // routeUpdater without reinitializing iplird.
        if (monitoringModeChanged || userTrafficTimeoutChanged || protocolChanged) {
            lastMtu = currentMtu;
            lastProtocolSetting = newProtocolSetting;
            lastMonitoringMode = monitoringMode;
            lastUserTrafficTimeout = vpnSettings.getUserTrafficTimeoutMin();

            routeUpdater.onSettingsChanged();
        }

        if (routesChanged || publicDomainsChanged || blockPublicNetworkChanged || mtuChanged || internetChanged) {
            if (routesChanged) {
                LOGGER.info("Rebuilding VPN since route table has been changed... {} → {}",
                        Long.toHexString(lastRoutesChecksum), Long.toHexString(currentRoutesChecksum));
                lastRoutesChecksum = currentRoutesChecksum;
            }

            if (publicDomainsChanged) {
                LOGGER.info("Rebuilding VPN since private domains list has been changed:\n {} → {}",
                        lastPrivateDomains, privateDomains);
                lastPrivateDomains = privateDomains;
            }

            if (blockPublicNetworkChanged) {
                LOGGER.info("Rebuilding VPN since blockPublicNetwork has been changed: {} → {}",
                        lastBlockPublicNetwork, blockPublicNetwork);
                lastBlockPublicNetwork = blockPublicNetwork;
            }

            if (mtuChanged) {
                LOGGER.info("Rebuilding VPN since tun MTU has been changed: {} → {}", lastMtu, currentMtu);
                lastMtu = currentMtu;
            }

            // An internet-access change also applies the internet DNS settings before the
            // reinitialize below.
            if (internetChanged) {
                LOGGER.info("Rebuilding VPN since INTERNET option has been changed: {} → {}",
                        lastInternetState, currentInternetAccess);
                lastInternetState = currentInternetAccess;

                VpnDnsConfigurator.applyInternetDnsSettings(vpnSettings, vpnCore);
            }

            // One reinitialize covers every changed condition.
            IplirdTask.instance.reinitialize();
        }
    }

    public final void onNetworkStateChanged(NetworkMultiState networkState) {
        // In a transient status the event is dropped before currentNetworkState is updated, so the
        // stored state keeps its earlier value. Otherwise the iplir status ordinal decides.
        // Ordinal 6 goes online once a network is connected outside idle mode. Ordinal 4 goes
        // offline when that no longer holds; when it holds, a good tun route leads to refreshing
        // network info and the network-change sequence, and a bad one to reinitializing iplird.
        synchronized (STATE_LOCK) {
            VpnStatus mainStatus = statusManager.getStatus();

            LOGGER.debug("NetworkEvent: {} → {}; idle={}; {}", currentNetworkState, networkState,
                    idleModeSimulator.powerManager.isDeviceIdleMode(), InsetsUtils.statusToString(statusManager));

            if (VpnStatus.TRANSIENT_STATUSES.contains(mainStatus)) {
                LOGGER.debug("Skip network update in status {}", mainStatus);
                return;
            }

            currentNetworkState = networkState;

            // With no network at all, the time-difference notification is withdrawn.
            if (!networkState.getNetwork().hasNetwork()) {
                ErrorNotification.TIMEDIFF.cancel(this);
            }

            // Every accepted event checks tunnel collisions against the core routes, adds a DNS
            // proxy checker event and clears the last received message time before dispatching.
            NetworkMonitor.checkTunnelCollisions(this, vpnCore.getRoutes());
            DNSProxyChecker.addEvent("VPNService");
            vpnCore.clearLastReceivedMessageTime();

            // dispatch by the ordinal of the iplir task state
            switch (networkState.getIplirStatus().ordinal()) {
                case 6: {
                    if (!NetworkState.isNetworkConnected(this) || networkState.getIdleMode()) {
                        LOGGER.debug("Keep suspended status...");
                    } else {
                        goOnline();
                    }

                    break;
                }

                case 4: {
                    if (!NetworkState.isNetworkConnected(this) || networkState.getIdleMode()) {
                        goOffline();
                    } else {
                        if (NetworkMonitor.checkTunRoute(this, true)) {
                            updateNetworkInfo();

                            ConnectionManager.getInstance().startSequence(ReconnectReason.NETWORK_CHANGE_SEQUENCE);
                        } else {
                            IplirdTask.instance.reinitialize();
                        }
                    }

                    break;
                }

                default: {
                    LOGGER.error("Incorrect status {} for network event", networkState.getIplirStatus());

                    break;
                }
            }
        }
    }

    public final void startVpn() {
        // A scheduled application upgrade sets APPLICATION_UPGRADING, issues action type 3 and
        // marks upgradeScheduled. Otherwise the status becomes STARTING and the VPN task is
        // launched under the TaskController lock.
        if (AppPrefs.prefs.getBoolean("appUpgradeScheduledPref", false)) {
            statusManager.setStatus(VpnStatus.APPLICATION_UPGRADING);
            b4.c_2.c().f(ServiceAction.create(3, "startVpn/APPLICATION_UPGRADING"));
            upgradeScheduled = Boolean.TRUE;
        } else {
            statusManager.setStatus(VpnStatus.STARTING);
            synchronized (TaskController.instance) {
                TaskState currentState = TaskController.state;
                // A task not in TASK_READY is not started: a TaskResultEvent with STATUS_ERROR is
                // posted and the state is set back to TASK_READY. From TASK_READY the state
                // becomes TASK_STARTING, a status event is posted and IplirdTask starts with a
                // one-element argument list.
                if (currentState != TaskState.TASK_READY) {
                    TaskController.log.error("Status is not TASK_READY: {}", TaskController.state.name());
                    b4.c_2.c().f(new TaskResultEvent(TaskController.vpnType, ErrorCode.STATUS_ERROR));
                    TaskController.state = TaskState.TASK_READY;
                } else {
                    TaskState startingState = TaskController.state = TaskState.TASK_STARTING;
                    b4.c_2.c().f(new TaskStatusEvent(TaskController.vpnType, startingState));
                    IplirdTask.instance.start(this, new ArrayList<>(Collections.singletonList("55777")), null, 0);
                }
            }
        }
    }

    public final void stopVpn() {
        // Clears the upgrade flag, disposes the per-run subscriptions and resets baselines through
        // unsubscribeRx, drops the current connection sequence and starts a ShutdownThread built
        // with 1. The password and policy paths set FINISHING before calling.
        upgradeScheduled = Boolean.FALSE;
        unsubscribeRx();
        ConnectionManager.getInstance().currentSequence = null;

        ShutdownThread task = new ShutdownThread(1);
        task.start();
    }

    public final void updatePoliciesAndStopVpn() {
        // Called from onRevoke. It clears the privilege cache, refreshes boot and lock times, and
        // drops credentials when policy requires login. It then stores the modification time of
        // the lock-password key file; File.lastModified returns 0 when the file is missing or
        // unreadable, so 0 is stored then. FINISHING is set before stopVpn.
        AppInitializer.logger.debug("Updating policies");
        PrivilegeCheck.clearCache();

        AppInitializer.socketProtector.updateBootAndLockTimes();

        if (AppInitializer.socketProtector.isAuthorizationRequired2(PolicyMode.USE_POLICY)) {
            AppInitializer.getProfileManager().dropCredentials();
        }

        long fileModificationTimestamp = new File("/data/system", "gatekeeper.password.key").lastModified();

        AppPrefs.prefs.edit().putLong("screenLockPswTimePref", fileModificationTimestamp).apply();

        statusManager.setStatus(VpnStatus.FINISHING);

        stopVpn();
    }

    public final void goOffline() {
        LOGGER.debug("Going offline...");

        // SUSPENDED is set first. iplir is paused and iplircfg suspended unless the task is
        // already suspending, finishing or configuring. In every case the connection is marked
        // DISCONNECTED and the suspension time is saved for goOnline.
        statusManager.setStatus(VpnStatus.SUSPENDED);

        VpnTask iplirdTask = IplirdTask.instance;

        TaskState state = iplirdTask.state;

        Logger taskLog = IplirdTask.log;
        taskLog.debug("goOffline... {}", state);
        if (state == TaskState.TASK_GO_SUSPENDING ||
                state == TaskState.TASK_SUSPENDING ||
                state == TaskState.TASK_FINISHING ||
                state == TaskState.TASK_CONFIGURING) {
            taskLog.debug("goOffline skip ! in state {} ", state);
        } else {
            taskLog.trace("Pausing iplir...");
            iplirdTask.core.iplirPause();
            taskLog.trace("Pausing iplircfg...");
            iplirdTask.core.iplircfgSetSuspended(true);
        }

        ConnectionManager connectionManager = ConnectionManager.getInstance();
        ConnectionManager.log.info("Set disconnected");
        connectionManager.setState(ConnectionState.DISCONNECTED);

        suspendedAtMillis = System.currentTimeMillis();
    }

    public final void goOnline() {
        LOGGER.debug("Going online...");
        // Refreshes network info and resumes the task, then chooses the sequence that the running
        // handler for task ordinal 1 will start. Example: after 90 s suspended, PASSIVE_WAIT;
        // after 20 s, NETWORK_CHANGE_SEQUENCE; exactly 60 s counts as long. If suspendedAtMillis
        // is still 0, the gap is the whole epoch time, so PASSIVE_WAIT.
        updateNetworkInfo();

        IplirdTask.instance.resumeOnline();

        long suspendedDurationMillis = System.currentTimeMillis() - suspendedAtMillis;

        if (suspendedDurationMillis >= 60 * 1000) {
            LOGGER.info("Suspended {} sec, more than {} sec, waiting for connection",
                    suspendedDurationMillis / 1000, 60);
            pendingChangeSequence = ReconnectReason.PASSIVE_WAIT;
        } else {
            LOGGER.info("Suspended {} sec, less than {} sec, forcing network change sequence, waiting for connection",
                    suspendedDurationMillis / 1000, 60);
            pendingChangeSequence = ReconnectReason.NETWORK_CHANGE_SEQUENCE;
        }
    }

    public final void unsubscribeRx() {
        // Disposes and nulls the nine per-run subscriptions and leaves the status, done and
        // connection-state subscriptions to onDestroy. A subscription that is already disposed is
        // not disposed again, but its field is still nulled.
        LOGGER.debug("unsubscribe RX 0");
        if (networkSubscription != null) {
            if (!networkSubscription.isDisposed()) {
                networkSubscription.dispose();
                LOGGER.debug("unsubscribe Network events");
            }
            networkSubscription = null;
        }

        if (trafficTimeoutSubscription != null) {
            if (!trafficTimeoutSubscription.isDisposed()) {
                trafficTimeoutSubscription.dispose();
                LOGGER.debug("unsubscribe user traffic timeout events");
            }
            trafficTimeoutSubscription = null;
        }

        if (screenSubscription != null) {
            if (!screenSubscription.isDisposed()) {
                screenSubscription.dispose();
                LOGGER.debug("unsubscribe Screen events");
            }
            screenSubscription = null;
        }

        if (timeChangedSubscription != null) {
            if (!timeChangedSubscription.isDisposed()) {
                timeChangedSubscription.dispose();
                LOGGER.debug("unsubscribe timeChanged events");
            }
            timeChangedSubscription = null;
        }

        if (powerSaveSubscription != null) {
            if (!powerSaveSubscription.isDisposed()) {
                powerSaveSubscription.dispose();
                LOGGER.debug("unsubscribe powerSaveMode events");
            }
            powerSaveSubscription = null;
        }

        if (idleModeSubscription != null) {
            if (!idleModeSubscription.isDisposed()) {
                idleModeSubscription.dispose();
                LOGGER.debug("unsubscribe idleMode events");
            }
            idleModeSubscription = null;
        }

        if (dnsProxySubscription != null) {
            if (!dnsProxySubscription.isDisposed()) {
                dnsProxySubscription.dispose();
                LOGGER.debug("unsubscribe checkDNSProxyDisposable events");
            }
            dnsProxySubscription = null;
        }

        if (updateSubscription != null) {
            if (!updateSubscription.isDisposed()) {
                updateSubscription.dispose();
                LOGGER.debug("unsubscribe updateSubscription events");
            }
            updateSubscription = null;
        }

        if (dmsSubscription != null) {
            if (!dmsSubscription.isDisposed()) {
                dmsSubscription.dispose();
                LOGGER.debug("unsubscribe DmsUpdatePending checks");
            }
            dmsSubscription = null;
        }

        // Resets the DNS proxy check result and sends the observer stop action. It then puts every
        // rebuild baseline back to its starting value, so the next run compares from scratch.
        DNSProxyChecker.resetResultCheck(this);
        Broadcasts.send(getApplicationContext(), "UpgradeSoftWork.STOP_OBSERVER_ACTION");

        lastInternetState = null;
        lastRoutesChecksum = 0;
        lastBlockPublicNetwork = null;
        lastPolicyFlag = null;
        lastMtu = 0;
        lastProtocolSetting = 0;
        lastUserTrafficTimeout = 0;
        lastMonitoringMode = 0;
        lastPrivateDomains = new ArrayList<String>();
    }

    public final void updateNetworkInfo() {
        LOGGER.debug("Update network info...");

        // The MTU is updated in the core before network info is refreshed and DNS servers are
        // configured.
        NetworkState networkState = new NetworkMonitor(this);
        NetworkState.updateMtu(vpnCore);
        networkState.refreshNetworkInfo(vpnCore);
        VpnDnsConfigurator.configureDnsServers(this, vpnCore, vpnSettings);
    }

    @Override
    public final void onCreate() {
        // Resolves every collaborator before anything uses them. It then calls b4.c_2.c().k with
        // this service (onDestroy calls n with it), seeds currentNetworkState, and starts the
        // status and stateSubject subscriptions that last until onDestroy.
        super.onCreate();

        AppComponent appComponent = CaltaLioClientApp.getAppComponent();

        Binding module = appComponent.module;

        vpnConfig = module.getSettings();
        authManager = (AuthorizationPolicy) appComponent.authorizationPolicyProvider.get();
        vpnCore = module.getClient();
        vpnSettingsManager = (AppInitializer) appComponent.appInitializerProvider.get();
        connectionChecker = (ProfileManager) appComponent.profileManagerProvider.get();
        appPreferences = (AppPrefs) appComponent.appPrefsProvider.get();
        vpnSettings = module.getNetwork();
        startVpnPrefs = module.getStorage();
        statusManager = module.getStatus();
        rocPrefs = (RocPrefs) appComponent.rocPrefsProvider.get();
        idleModeSimulator = (DeviceIdleMonitor) ((javax.inject.Provider) module.deviceIdleMonitorProvider).get();
        appLockManager = (AppLockController) appComponent.appLockProvider.get();
        nvsMonitor = (NvsMonitor) appComponent.nvsMonitorProvider.get();
        taskController = (VpnEventHub) ((javax.inject.Provider) module.eventHubProvider).get();
        routeUpdater = (SettingsChangeListener) ((javax.inject.Provider) module.settingsChangeListenerProvider).get();
        coordinatorStore = (VpnController) appComponent.vpnControllerProvider.get();
        licenseStore = (ExportDbHelper) appComponent.exportDbHelperProvider.get();
        appFeatures = (DatabaseComponent) appComponent.databaseComponentProvider.get();

        b4.c_2.c().k(0, this, false);

        currentNetworkState = new NetworkMultiState(
                new NetworkMonitor(this),
                IplirdTask.instance.state,
                idleModeSimulator.powerManager.isDeviceIdleMode());

        statusSubscription = statusManager
                .statusStream()
                .observeOn(new j_2(statusExecutor))
                .subscribe(new ServiceEventHandler(this, 15),
                        new Cast(12));

        doneSubscription =
                stateSubject
                        .observeOn(new j_2(doneExecutor))
                        .subscribe(new ServiceEventHandler(this, 16),
                                new Cast(13));

        LOGGER.debug("onCreate: {}; {}", currentNetworkState, InsetsUtils.statusToString(statusManager));
    }

    @Override
    public final void onDestroy() {
        // Disposes the long-lived subscriptions and the network one, and clears NetworkMonitor's
        // static subscription. It then removes the foreground state, cancels the notification and
        // sends the observer stop action. The other per-run subscriptions are disposed only by
        // unsubscribeRx.
        LOGGER.debug("onDestroy (disposing): {}", InsetsUtils.statusToString(statusManager));

        if (networkSubscription != null) {
            if (!networkSubscription.isDisposed()) {
                networkSubscription.dispose();
                LOGGER.debug("unsubscribe Network events");
            }
            networkSubscription = null;
        }

        if (doneSubscription != null) {
            if (!doneSubscription.isDisposed()) {
                doneSubscription.dispose();
                LOGGER.debug("unsubscribe Done events");
            }
            doneSubscription = null;
        }

        if (statusSubscription != null) {
            if (!statusSubscription.isDisposed()) {
                statusSubscription.dispose();
                LOGGER.debug("unsubscribe Status events");
            }
            statusSubscription = null;
        }

        if (ccSubscription != null) {
            if (!ccSubscription.isDisposed()) {
                ccSubscription.dispose();
                LOGGER.debug("unsubscribe CC events");
            }
            ccSubscription = null;
        }

        NetworkMonitor.LOG2.trace("stopNetworkMonitor");
        InsetsUtils.dispose(NetworkMonitor.networkSubscription);
        NetworkMonitor.networkSubscription = null;

        stopForeground(true);

        notificationKind.cancel(this);
        b4.c_2.c().n(this);
        Broadcasts.send(this, "UpgradeSoftWork.STOP_OBSERVER_ACTION");
    }

    public void onEventMainThread(final ServiceAction actionEvent) {
        String message = InsetsUtils.statusToString(statusManager);
        LOGGER.debug("ActionEvent: {}; {}", actionEvent, message);

        // A repeated action type is only logged, never dropped.
        if (lastActionEvent != null && CornerTypes.equal(lastActionEvent.type, actionEvent.type)) {
            LOGGER.warn("Duplicate action:\nprevious: {}\ncurrent : {}",
                    lastActionEvent, actionEvent);
        }

        lastActionEvent = actionEvent;

        // Type 12 starts the launch activity directly in a new task. Every other type is wrapped
        // in DispatchRunnable 20 and queued on actionExecutor, so actions run one at a time in
        // arrival order.
        if (actionEvent.type == 12) {
            Intent intent = new Intent(this, LaunchCaltaLioActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            LOGGER.debug("Starting LaunchVPNActivity...");
            startActivity(intent);
        } else {
            actionExecutor.execute(new DispatchRunnable(this, 20, actionEvent));
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Object[] data = new Object[]{Utils.getStringOfIntent(intent), flags, startId};
        LOGGER.info("VpnService onStartCommand {} {} {}", data);

        // The first call, or any call after ccSubscription was disposed, subscribes to connection
        // states with consecutive duplicates suppressed. Only when that subscription already
        // exists does a CHECK_CONNECTION intent start sequence type 5 and return early, before
        // startForeground.
        if (ccSubscription == null || ccSubscription.isDisposed()) {
            ccSubscription =
                    ConnectionManager.getInstance().states
                            .distinctUntilChanged()
                            .observeOn(new j_2(connectionExecutor))
                            .subscribe(
                                new ServiceEventHandler(this, 0),
                                new RxHandler(29));
        } else {
            if (intent != null && "vipnetandroidclient.intent.action.CHECK_CONNECTION".equals(intent.getAction())) {
                LOGGER.info("Start connection check (type 5) from intent");
                ConnectionManager.getInstance().startSequence(ReconnectReason.CONNECTION_CHECK_TYPE_5);
                return START_STICKY;
            }
        }

        VpnStatus vpnStatus = statusManager.getStatus();
        ErrorNotification notification = notificationKind;
        // startForeground runs on every other call, including one with a null intent, before the
        // action is examined.
        startForeground(notification.id, notification.builder.build(getApplicationContext(), vpnStatus));

        if (intent == null) {
            LOGGER.debug("Start VpnService: intent == null");
            return START_STICKY;
        }

        String action = intent.getAction();
        if ("vipnetandroidclient.intent.action.START_VPN".equals(action)) {
            // For START_VPN, ordinal 16 resets to READY and requests a start ignoring policy. The
            // upgrading ordinals issue action type 3. Ordinal 19 chooses the silent upgrade when
            // one is scheduled and silent, otherwise READY.
            LOGGER.debug("Start VpnService from intent {}", action);

            // dispatch by the ordinal of the current main status
            switch (vpnStatus.ordinal()) {
                case 16:
                    statusManager.setStatus(VpnStatus.READY);
                    LOGGER.trace("Start VpnService: Restarting VPN");
                    Journal.addEvent(JournalEventType.START_VPN_REQUEST_AUTO);
                    MonitoringJournal.addEvent(MonitoringEventType.START_VPN_REQUEST, "autostart");

                    requestVpnStart(authManager, PolicyMode.IGNORE_POLICY);
                    return START_STICKY;
                case 3:
                    LOGGER.trace("Start VpnService: No keys installed");
                    break;
                case 6:
                case 11:
                case 18:
                case 22:
                case 23:
                    LOGGER.trace("Start VpnService: Upgrading application settings");
                    b4.c_2.c().f(ServiceAction.create(3, "onStartCommand/upgrading"));
                    break;
                case 19:
                    if (AppPrefs.prefs.getBoolean("appUpgradeScheduledPref", false) &&
                            vpnConfig.upgradeSettings.isSilent()) {
                        statusManager.setStatus(VpnStatus.APPLICATION_UPGRADING_SILENT);
                        LOGGER.trace("Start VpnService: Upgrading application settings (silent)");
                        b4.c_2.c().f(ServiceAction.create(3, "onStartCommand/upgradingSilent"));
                    } else {
                        LOGGER.trace("Start VpnService: READY");
                        statusManager.setStatus(VpnStatus.READY);
                    }

                    break;
                default:
                    LOGGER.error("Start VpnService: Impossible case: {}!", InsetsUtils.statusToString(statusManager));
                    break;
            }
        } else if ("android.net.VpnService".equals(action)) {
            LOGGER.debug("Start VpnService from system intent {} in status {}", action, vpnStatus);

            // For the system VPN intent, ordinals 7 and 13 request a start honouring policy and
            // ordinal 9 returns early. After the switch the "Cannot start VPN" error is logged on
            // every other path, including after a start request.
            if (appLockManager.isActive()) {
                LOGGER.error("Cannot start VPN because application is locked");
            } else {
                // dispatch by the ordinal of the current main status
                switch (vpnStatus.ordinal()) {
                    case 7:
                    case 13:
                        requestVpnStart(authManager, PolicyMode.USE_POLICY);
                        break;
                    case 9:
                        LOGGER.debug("VPN is already on");
                        return START_STICKY;
                    default:
                        break;
                }

                LOGGER.error("Cannot start VPN in status {}", vpnStatus);
            }
        } else if ("vipnetandroidclient.intent.action.STOP_VPN".equals(action)) {
            LOGGER.debug("Stop VpnService from intent");

            // A user stop is journaled with the intent's source extra before action type 6 is
            // issued.
            Journal.addEvent(JournalEventType.STOP_VPN_REQUEST_USER, intent.getStringExtra("source"));
            MonitoringJournal.addEvent(MonitoringEventType.STOP_VPN_REQUEST, intent.getStringExtra("source"));

            b4.c_2.c().f(ServiceAction.create(6, "onStartCommand/ACTION_STOP_VPN"));
        }

        // START_STICKY asks the system to recreate the service after it is killed, and a recreated
        // service can then receive a null intent.
        return START_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        LOGGER.warn("onUnbind {}!", Utils.getStringOfIntent(intent));
        return super.onUnbind(intent);
    }

    @Override
    public final void onLowMemory() {
        LOGGER.warn("onLowMemory!");
        super.onLowMemory();
    }

    @Override
    public final void onRevoke() {
        // Only an active task leads to the journal entries and updatePoliciesAndStopVpn.
        if (TaskController.instance.isActive()) {
            LOGGER.debug("Stop VPN onRevoke()...");
            Journal.addEvent(JournalEventType.STOP_VPN_REQUEST_USER, "revoke");
            MonitoringJournal.addEvent(MonitoringEventType.STOP_VPN_REQUEST, "by system");

            updatePoliciesAndStopVpn();
        }
    }
}
