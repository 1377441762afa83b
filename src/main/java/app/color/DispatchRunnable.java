/*
 * Packs a deferred action into one Runnable. The constructor stores a numeric kind and two untyped
 * objects, and run() switches on kind, casting target and argument to the types that branch needs.
 * The branches do not depend on each other and share no state besides the three final fields. They
 * cover fragment and activity UI updates, listener fan-out, completing futures, WorkManager and
 * Room queries, executor release, and the VPN service's action handling. No cast is checked at
 * construction, so a caller must pair each kind with matching objects; a mismatch only shows up as
 * a ClassCastException when run() executes.
 */
package app.color;

import events.DstInstalledEvent;
import events.IntegrityFailEvent;
import events.ServiceAction;
import app.service.UpgradeStats;
import app.support.AndroidUtils;
import app.roc.auth.AuthState;
import app.vpn.util.VpnEnumUtils;
import app.util3.EventBus;
import app.animation.CallbackDispatcher;
import app.compat.HostActivity;
import app.components.Collector;
import app.components.ProviderHolder;
import app.concurrent.TaskExecutor;
import app.work.constraints.ConstraintFlowEmitter;
import app.counter.RestartCounter;
import app.crypto.HashUtil;
import support.EntityInserter;
import app.data.Entry;
import app.data.LockProvider;
import app.data.Scheduler;
import app.data.ToastHolder;
import ui.binding.NetworkStatusBinding;
import text.DeviceUtils;
import app.enums.CornerTypes;
import app.executor.FutureHolder;
import app.executor.PriorityRunnable;
import app.future.SettableFuture;
import app.version.library.AppHolder;
import app.host.HostFragment;
import app.host.ParentActivity;
import app.inject.FutureValue;
import utils.InsetsUtils;
import app.task.IplircfgTask;
import app.task.IplirdTask;
import app.task.KeyInstallTask;
import app.task.TaskController;
import caltalio.service.VpnCoreClient;
import app.applock.AppLockController;
import org.acra.log.ACRALog;
import app.logging.AndroidLogger;
import app.auth.LogonAttemptTracker;
import app.axml.NetworkMonitor;
import app.notice.NoticeType;
import app.notification.ErrorNotification;
import app.prefs.PrefsEditor;
import app.core.AppInitializer;
import app.core.ProfileManager;
import kotlin.reflect.KProperty;
import app.roc.download.DownloadState;
import app.roc.download.DstDownloadViewModel;
import app.schedule.SchedulerHolder;
import app.wrapper.AppSettings;
import app.vpn.state.ErrorCode;
import app.vpn.state.ServiceName;
import app.vpn.state.VpnStatus;
import app.settings.binding.ClientStatusDao;
import app.settings.binding.DatabaseComponent;
import app.settings.binding.ExtraInfoDao;
import app.statusdb.StatusInfoDao;
import app.tasks.ResultHolder;
import util.ContextUtils;
import app.tracker.ConstraintEvent;
import app.ui.deferred.UpdateBaseActivity;
import app.util.Crashes;
import app.util.NetworkConnectivityEvents;
import app.view.ViewAction;
import app.vpn.FeatureFlags;
import app.vpn.NetworkState;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;
import app.work.Listener;
import app.work.ListenerSet;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;
import app.work.WorkSpecRequest;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.VpnService;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.acra.ACRA;
import org.slf4j.Logger;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroid.core.CheckDstInfo;
import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroid.core.util.CoreUtils;
import ru.meldator.vipnetandroidclient.main.NetworkMultiState;
import ru.meldator.vipnetandroidclient.provider.status.room.ClientStatusInfo;
import ru.meldator.vipnetandroidclient.provider.status.room.ExtraInfo;
import ru.meldator.vipnetandroidclient.provider.status.room.StatusInfo;
import ru.meldator.vipnetandroidclient.provider.status.room.StatusInfoDatabase;
import ru.meldator.vipnetandroidclient.provider.status.room.StatusInfoDatabase_Impl;
import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import ru.meldator.vipnetandroidclient.secureHelper.CryptoKeyStoreManager;
import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;
import ru.meldator.vipnetandroidclient.ui.keysetup.DstErrorsActivity;
import ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.main.status.network.NetworkInfoFragment;
import ru.meldator.vipnetandroidclient.ui.roc.v2.loadkeys.DownloadKeysFragment;
import ru.meldator.vipnetandroidclient.R;

/**
 * Runnable that performs one of several actions on a target object, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Any value without its own case, including negative numbers,
     * reaches the default branch, which shows the soft keyboard.
     */
    public final int kind;
    /**
     * The object the action works on. Its required type depends on kind, and in some kinds it is
     * the thing being run rather than the receiver: kind 7 calls it as a Callable and kind 13 runs
     * it as a Runnable.
     */
    public final Object target;
    /**
     * The second operand, whose meaning also depends on kind. For example, it is a Typeface for
     * kind 0, the Runnable to run for kind 6, and the UUID to dispatch for kind 11.
     */
    public final Object argument;

    /**
     * Parameters arrive as target, kind, argument, which is not the order the fields are declared
     * in. Nothing is validated here, so a wrong pairing only fails later inside run().
     */
    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case ends in its own return, so no top-level case falls through into the next.
        switch (this.kind) {
            // Hands the argument Typeface to the target callback.
            case 0:
                ((TypefaceCallback) target).applyTypeface((Typeface) this.argument);
                return;
            case 1:
                {
                    KProperty[] properties = ManualKeysetupActivity.properties;
                    UpdateBaseActivity activity = (ManualKeysetupActivity) this.argument;
                    // Throws if the captured activity is null, before anything is logged or shown.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The target string is the message written to the activity's error log. The
                    // toast that follows uses duration 1, which is Toast.LENGTH_LONG.
                    ManualKeysetupActivity.logger.error((String) target);
                    Toast.makeText(activity, R.string.dst_not_selected, 1).show();
                    VpnStatusStore statusStore = activity.sessionStore;
                    // A null sessionStore means the late-initialised property was never set. The
                    // Kotlin helper always throws, so the following throw null is never reached.
                    if (statusStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
                        throw null;
                    }
                    // After reporting that no key file was selected, the main status is put back
                    // to UNKNOWN.
                    statusStore.setMainStatus(VpnStatus.UNKNOWN);
                    return;
                }
            case 2:
                {
                    // Kind 2 tells every registered listener that the entry was invalidated,
                    // always passing false as the second argument.
                    ListenerSet dispatcher = (ListenerSet) target;
                    Entry entry = (Entry) this.argument;
                    // Iteration happens while holding the set's lock, so each onInvalidated
                    // callback runs with that lock held.
                    synchronized (dispatcher.lock) {
                        for (Listener listener : (ArrayList<Listener>) dispatcher.listeners) {
                            listener.onInvalidated(entry, false);
                        }
                    }
                    return;
                }
            case 3:
                {
                    ProviderHolder holder = (ProviderHolder) target;
                    FutureValue value = (FutureValue) this.argument;
                    // The holder accepts a value only while provided still equals the UNSET
                    // sentinel. A second attempt throws IllegalStateException before the monitor
                    // is taken.
                    if (holder.provided != ProviderHolder.UNSET) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    CallbackDispatcher pending;
                    // Detaching pending and publishing the value happen in one synchronized step,
                    // so code that locks the holder sees both changes together or neither.
                    synchronized (holder) {
                        pending = holder.pending;
                        holder.pending = null;
                        holder.provided = value;
                    }
                    // getClass() throws NullPointerException when no pending dispatcher had been
                    // stored.
                    pending.getClass();
                    return;
                }
            case 4:
                {
                    Collector collector = (Collector) target;
                    FutureValue value = (FutureValue) this.argument;
                    synchronized (collector) {
                        // Before resolution, a null resolved list means the unresolved FutureValue
                        // is queued in pending. Once resolved exists, the value is unwrapped with
                        // get() and added directly, so later arrivals skip the queue.
                        if (collector.resolved == null) {
                            collector.pending.add(value);
                        } else {
                            collector.resolved.add(value.get());
                        }
                    }
                    return;
                }
            // Kind 5 passes the work request to the holder's scheduler, always with 3 as the
            // second argument.
            case 5:
                ((Scheduler) ((SchedulerHolder) target).scheduler).schedule((WorkSpecRequest) this.argument, 3);
                return;
            case 6:
                {
                    PriorityRunnable priorityRunnable = (PriorityRunnable) target;
                    // The priority is set on whichever thread runs this branch and is not restored
                    // afterwards, so it stays in effect for later work on that thread.
                    android.os.Process.setThreadPriority(priorityRunnable.priority);
                    StrictMode.ThreadPolicy policy = priorityRunnable.threadPolicy;
                    // The StrictMode policy is replaced only when the holder carries one;
                    // otherwise the thread keeps its current policy.
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    ((Runnable) this.argument).run();
                    return;
                }
            case 7:
                {
                    Callable callable = (Callable) target;
                    // The future to complete is taken from the AppHolder's value field.
                    SettableFuture future = (FutureHolder) ((AppHolder) this.argument).value;
                    try {
                        // The future gets either the callable's result or the Exception it threw.
                        // Only Exception is caught, so an Error propagates and leaves the future
                        // incomplete.
                        future.set(callable.call());
                    } catch (Exception e1) {
                        future.setException(e1);
                    }
                    return;
                }
            case 8:
                {
                    KProperty[] properties = NetworkInfoFragment.PROPERTIES;
                    NetworkState network = (NetworkMonitor) target;
                    Intrinsics.checkNotNullParameter(network, "$network");
                    NetworkInfoFragment fragment = (NetworkInfoFragment) this.argument;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    int iconRes;
                    String label;
                    // Type code 551 selects the Wi-Fi icon and label, and 553 selects Ethernet.
                    // For 552 the label is the network's own name with the mobile icon. Any other
                    // code, for example 0, falls to the offline icon and the "Offline" label.
                    switch (network.networkType) {
                        case 551:
                            iconRes = R.drawable.ic_network_wifi;
                            label = "Wi-Fi";
                            break;
                        case 552:
                            label = network.networkName;
                            iconRes = R.drawable.ic_network_mobile;
                            break;
                        case 553:
                            iconRes = R.drawable.ic_network_ethernet;
                            label = "Ethernet";
                            break;
                        default:
                            iconRes = R.drawable.ic_network_offline;
                            label = "Offline";
                            break;
                    }
                    // Each access to binding is re-checked because the field is late-initialised.
                    // Running this after the view is gone or before it exists throws
                    // UninitializedPropertyAccessException.
                    NetworkStatusBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding.statusText).setText(label);
                    NetworkStatusBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The icon is resolved through requireContext(), which throws if the fragment
                    // is not attached.
                    Drawable drawable = fragment.requireContext().getDrawable(iconRes);
                    ((ImageView) binding2.iconView).setImageDrawable(drawable);
                    FeatureFlags features = fragment.featuresPrefs;
                    if (features == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("featuresPrefs");
                        throw null;
                    }
                    // In debug mode the detail line shows the network's describe() text; otherwise
                    // it is cleared to an empty string, so stale detail never stays visible.
                    if (features.isDebugMode()) {
                        NetworkStatusBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String text = network.describe();
                        ((TextView) binding3.detailText).setText(text);
                    } else {
                        NetworkStatusBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding3.detailText).setText("");
                    }
                    NetworkStatusBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView headerText = (TextView) binding4.headerText;
                    // Each of the last three text views reads a property delegate with a different
                    // PROPERTIES entry as key: index 2 for maxTrafficInfo, 1 for inTrafficInfo and
                    // 6 for outTrafficInfo.
                    KProperty[] properties2 = NetworkInfoFragment.PROPERTIES;
                    KProperty key2 = properties2[2];
                    headerText.setText((String) fragment.maxTrafficInfo.get(key2));
                    NetworkStatusBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView labelText = (TextView) binding5.labelText;
                    KProperty key1 = properties2[1];
                    labelText.setText((String) fragment.inTrafficInfo.get(key1));
                    NetworkStatusBinding binding6 = fragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView valueText = (TextView) binding6.valueText;
                    KProperty key6 = properties2[6];
                    valueText.setText((String) fragment.outTrafficInfo.get(key6));
                    return;
                }
            case 9:
                {
                    // Emits the same event value to each emitter in list order. An empty list does
                    // nothing.
                    Iterator iterator = ((List) target).iterator();
                    while (iterator.hasNext()) {
                        ((ConstraintFlowEmitter) iterator.next()).emit(((ConstraintEvent) this.argument).value);
                    }
                    return;
                }
            case 10:
                {
                    ToastHolder holder = (ToastHolder) target;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    String message = (String) this.argument;
                    Context context = (Context) holder.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // A RuntimeException from creating or showing the toast is logged under ACRA's
                    // tag and swallowed, so this branch never throws from the toast call.
                    try {
                        Toast.makeText(context, message, 1).show();
                    } catch (RuntimeException e1) {
                        ACRALog log = ACRA.log;
                        String tag = ACRA.LOG_TAG;
                        ((AndroidLogger) log).error(tag, "Could not send crash Toast", e1);
                    }
                    return;
                }
            case 11:
                {
                    // The UUID goes through toString() and is dispatched together with the target
                    // WorkManagerImpl.
                    String s = ((UUID) this.argument).toString();
                    Intrinsics.checkNotNullExpressionValue(s, "id.toString()");
                    NetworkConnectivityEvents.dispatch((WorkManagerImpl) target, s);
                    return;
                }
            case 12:
                {
                    // The DAO is obtained only to null-check it; the query below is built and run
                    // directly against the database.
                    WorkSpecDao databaseHolder = ((WorkDatabase) target).workSpecDao();
                    databaseHolder.getClass();
                    // Room query with one bind slot: it selects the ids of work specs that carry
                    // the given tag and whose state is outside the listed set.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                            "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)", 1);
                    query.bindString(1, "UpgradeSoftWork.START_OBSERVER_ACTION");
                    RoomDatabase database = (WorkDatabase) target;
                    // Room throws here if the calling thread is inside a suspending transaction,
                    // which must not run blocking queries.
                    database.assertNotSuspendingTransaction();
                    Cursor cursor = NetworkConnectivityEvents.query(database, query, false);
                    ArrayList list;
                    // Rows are copied into a list sized by the cursor count. The finally block
                    // closes the cursor and releases the pooled query even if reading fails.
                    try {
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            list.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // In this kind the target is the database and the argument is the
                    // WorkManagerImpl, the reverse of kind 11. Each matching id is dispatched
                    // separately, and no match means no dispatch.
                    for (String s : (ArrayList<String>) list) {
                        NetworkConnectivityEvents.dispatch((WorkManagerImpl) this.argument, s);
                    }
                    return;
                }
            // Kinds 13 and 18 do the same thing with target and argument swapped: here the command
            // is the target.
            case 13:
                {
                    Runnable command = (Runnable) target;
                    Intrinsics.checkNotNullParameter(command, "$command");
                    TaskExecutor executor = (TaskExecutor) this.argument;
                    Intrinsics.checkNotNullParameter(executor, "this$0");
                    try {
                        command.run();
                    } finally {
                        // release() sits in finally, so the executor is released even when the
                        // command throws. The exception still propagates afterwards.
                        executor.release();
                    }
                    return;
                }
            // Kinds 14 and 15 differ only in the type of the target called. A returned value goes
            // to the holder through deliver, and an Exception completes holder.task exceptionally
            // instead.
            case 14:
                {
                    ResultHolder holder = (ResultHolder) this.argument;
                    Object instance = FirebaseMessaging.l;
                    FirebaseMessaging messaging = (FirebaseMessaging) target;
                    try {
                        holder.deliver(messaging.a());
                    } catch (Exception e1) {
                        holder.task.setException(e1);
                    }
                    return;
                }
            case 15:
                {
                    ResultHolder holder = (ResultHolder) this.argument;
                    com.google.firebase.messaging.m messaging = (com.google.firebase.messaging.m) target;
                    try {
                        holder.deliver(messaging.a());
                    } catch (Exception e1) {
                        holder.task.setException(e1);
                    }
                    return;
                }
            case 16:
                {
                    DownloadKeysFragment fragment = (DownloadKeysFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    RocResult result = (RocResult) this.argument;
                    Intrinsics.checkNotNullParameter(result, "$result");
                    // Every result is logged by enum name before branching, for example
                    // "updateRocResult: SUCCESS".
                    String s = VpnEnumUtils.concatStrings("updateRocResult: ", result.name());
                    Logger logger = fragment.logger;
                    logger.debug(s);
                    switch (result) {
                        // SUCCESS first switches the view to the success state and then validates
                        // the downloaded key file before installing it.
                        case SUCCESS:
                            {
                                fragment.updateView(DownloadState.DOWNLOAD_SUCCESS);
                                DstDownloadViewModel viewModel = fragment.getKeysViewModel();
                                ArrayList list = new ArrayList<>();
                                VpnCore core = viewModel.core;
                                if (core == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("core");
                                    throw null;
                                }
                                VpnCoreClient client = core.getKsm();
                                File dstFile = viewModel.dstFile;
                                Intrinsics.checkNotNull(dstFile);
                                String absolutePath = dstFile.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                // The core client inspects the file at its absolute path. A null
                                // dstFile or a null info object throws at the check calls.
                                CheckDstInfo info = client.getKeysInfo(absolutePath);
                                Intrinsics.checkNotNull(info);
                                // A nonzero overall result copies every reported error code into
                                // the list.
                                if (info.getResult() != 0L) {
                                    ErrorCode[] results = info.getResults();
                                    Intrinsics.checkNotNullExpressionValue(results, "getResults(...)");
                                    list.addAll(CollectionsKt.listOf(Arrays.copyOf(results, results.length)));
                                }
                                // A privilege level below the maximum counts as an error only when
                                // a DST password is stored. For example, a lower privilege with a
                                // one-character password adds NON_MAX_PRIVILEGES_FOR_ROC_ERROR,
                                // while an empty password adds nothing.
                                if (info.getPrivilege() != PrivilegeLevel.MAXIMUM.getValue()) {
                                    String dstPassword = viewModel.getRocPrefs().getDstPassword();
                                    Intrinsics.checkNotNullExpressionValue(dstPassword, "getDstPassword(...)");
                                    if (dstPassword.length() > 0) {
                                        list.add(ErrorCode.NON_MAX_PRIVILEGES_FOR_ROC_ERROR);
                                    }
                                }
                                // The node name is saved whenever present, even if errors are
                                // found below.
                                if (info.getNodeName() != null) {
                                    String nodeName = info.getNodeName();
                                    Intrinsics.checkNotNullExpressionValue(nodeName, "getNodeName(...)");
                                    viewModel.getRocPrefs().setNodeName(nodeName);
                                }
                                // Any collected error resets the key and view-model state and
                                // opens the error screen through passwordLauncher with the full
                                // list. Only an empty list proceeds to continueInstall().
                                if (list.size() > 0) {
                                    logger.error("Received dst errors: {}", list);
                                    fragment.getKeysViewModel().resetDstState();
                                    fragment.getViewModel().clearState();
                                    Logger logger2 = DstErrorsActivity.LOG;
                                    Intent intent = AndroidUtils.createBadDstResultsIntent(fragment.requireContext(), list);
                                    fragment.passwordLauncher.launch(intent);
                                    break;
                                }
                                fragment.continueInstall();
                                break;
                            }
                        // DOWNLOAD_STARTED only changes the view; no state is reset.
                        case DOWNLOAD_STARTED:
                            fragment.updateView(DownloadState.DOWNLOADING);
                            break;
                        // Like the failure branches it resets state, but it also marks
                        // authentication as needed before showing the unauthorised view.
                        case UNAUTHORIZED:
                            fragment.getKeysViewModel().resetDstState();
                            fragment.getViewModel().clearState();
                            fragment.getViewModel().setAuthState(AuthState.AUTH_NEEDED);
                            fragment.updateView(DownloadState.DOWNLOAD_UNAUTHORIZED);
                            break;
                        case ERR_NO_NETWORK:
                            fragment.getKeysViewModel().resetDstState();
                            fragment.getViewModel().clearState();
                            fragment.updateView(DownloadState.DOWNLOAD_NO_NETWORK);
                            break;
                        // Resolve, connection and try-again errors share the generic failed view.
                        case ERR_RESOLVE_FAILED:
                        case ERR_CONNECTION_FAILED:
                        case ERR_TRY_AGAIN:
                            fragment.getKeysViewModel().resetDstState();
                            fragment.getViewModel().clearState();
                            fragment.updateView(DownloadState.DOWNLOAD_FAILED);
                            break;
                        case ERR_REQUEST_TIMEOUT:
                            fragment.getKeysViewModel().resetDstState();
                            fragment.getViewModel().clearState();
                            fragment.updateView(DownloadState.DOWNLOAD_TIMEOUT_EXPIRED);
                            break;
                        // Every result without its own case resets state and shows the
                        // critical-failure view.
                        default:
                            fragment.getKeysViewModel().resetDstState();
                            fragment.getViewModel().clearState();
                            fragment.updateView(DownloadState.DOWNLOAD_FAILED_CRITICAL);
                            break;
                    }
                    return;
                }
            case 17:
                {
                    ParentActivity parent = (HostActivity) target;
                    HostFragment host = (HostFragment) this.argument;
                    int mode = ParentActivity.mode;
                    // The ViewAction is posted to the parent's handler rather than run here, so it
                    // executes later on that handler's thread.
                    ViewAction action = new ViewAction(host, 1, parent);
                    parent.handler.post(action);
                    return;
                }
            case 18:
                {
                    Runnable command = (Runnable) this.argument;
                    TaskExecutor executor = (TaskExecutor) target;
                    executor.getClass();
                    try {
                        command.run();
                    } finally {
                        executor.release();
                    }
                    return;
                }
            case 19:
                {
                    // The inserter takes an array, so the status row is wrapped in a one-element
                    // array and the same object is also kept as info.
                    StatusInfo[] infos = new StatusInfo[1];
                    StatusInfo info = infos[0] = (StatusInfo) this.argument;
                    Logger logger = DatabaseComponent.logger;
                    DatabaseComponent component = (DatabaseComponent) target;
                    StatusInfoDatabase database = component.database;
                    try {
                        // Three inserts follow, each committed in its own transaction. If a later
                        // one fails, the earlier rows stay written.
                        logger.debug("(async) Inserting initial values to status info table...");
                        StatusInfoDao statusDao = database.statusInfoDao();
                        RoomDatabase db1 = (StatusInfoDatabase_Impl) statusDao.database;
                        db1.assertNotSuspendingTransaction();
                        db1.beginTransaction();
                        try {
                            ((EntityInserter) statusDao.inserter).insert(infos);
                            db1.setTransactionSuccessful();
                        } finally {
                            db1.endTransaction();
                        }
                        // The component takes its status from the just-inserted row before the
                        // client status row is built.
                        component.setStatus(info.getStatus());
                        ClientStatusInfo info1 = component.createClientStatusInfo();
                        ClientStatusDao clientDao = database.clientStatusInfoDao();
                        ClientStatusInfo[] infos1 = {info1};
                        RoomDatabase db2 = (StatusInfoDatabase_Impl) clientDao.database;
                        db2.assertNotSuspendingTransaction();
                        db2.beginTransaction();
                        try {
                            ((EntityInserter) clientDao.inserter).insert(infos1);
                            db2.setTransactionSuccessful();
                        } finally {
                            db2.endTransaction();
                        }
                        component.attachClientStatus(info1);
                        // The extra-info row is built from the component's pushToken.
                        ExtraInfo info2 = new ExtraInfo(component.pushToken);
                        ExtraInfoDao extraDao = database.extraInfoDao();
                        ExtraInfo[] infos2 = {info2};
                        RoomDatabase db3 = (StatusInfoDatabase_Impl) extraDao.database;
                        db3.assertNotSuspendingTransaction();
                        db3.beginTransaction();
                        try {
                            ((EntityInserter) extraDao.inserter).insert(infos2);
                            db3.setTransactionSuccessful();
                        } finally {
                            db3.endTransaction();
                        }
                        // Only reached after all three inserts succeed. Any Exception skips it and
                        // is logged instead of propagating.
                        component.markInitialized();
                        logger.debug("(async) Inserting initial values to status info table done.");
                    } catch (Exception e1) {
                        logger.error("Init thread interrupted", e1);
                    }
                    return;
                }
            case 20:
                {
                    CaltaLioService service = (CaltaLioService) target;
                    ServiceAction action = (ServiceAction) this.argument;
                    Logger serviceLogger = CaltaLioService.LOGGER;
                    service.getClass();
                    // The action code selects the thread tag, the log text and the switch branch
                    // below.
                    int actionCode = action.code;
                    // Prefix used as the source string when this handler posts follow-up actions,
                    // for example "doAction/<name>:default".
                    String s = "doAction/".concat(VpnEnumUtils.serviceActionName(actionCode));
                    ContextUtils.tagThread(VpnEnumUtils.serviceActionName(actionCode));
                    Logger logger = CaltaLioService.LOGGER;
                    logger.debug("Action: {}; {}", action, InsetsUtils.describe(service.statusManager));
                    // CornerTypes.fromCode turns the action code into the branch number. Codes
                    // mapped to 3, 6, 11 or any other unlisted value do nothing.
                    switch (CornerTypes.fromCode(actionCode)) {
                        case 1:
                            // Unmerge runs only while the status is UNMERGING. The payload is
                            // passed as a mutable one-element list together with the action's
                            // listener.
                            if (service.statusManager.getMainStatus() == VpnStatus.UNMERGING) {
                                KeyInstallTask task = new KeyInstallTask();
                                task.dstPath = null;
                                task.dstBytes = null;
                                task.serviceName = ServiceName.UNMERGE;
                                task.tag = "unmerge-jni";
                                task.execute(null, new ArrayList<>(Collections.singletonList(action.payload)), action.listener, 0);
                            }
                            break;
                        case 2:
                            {
                                VpnStatus status = service.statusManager.getMainStatus();
                                Journal.addEvent(JournalEventType.START_CONFIGURE, status.name());
                                MonitoringJournal.addEvent(MonitoringEventType.START_CONFIGURE, status.name());
                                // The configure decision is made on the status ordinal after both
                                // journals have recorded the request.
                                int ordinal = status.ordinal();
                                // Ordinal 15 starts configuration in mode 4 with no listener.
                                // Ordinals 6, 7, 11, 18, 22 and 23 start it in mode 3 with the
                                // action's listener. Anything else is only logged.
                                if (ordinal != 6 && ordinal != 7 && ordinal != 11) {
                                    if (ordinal == 15) {
                                        IplircfgTask.instance.execute(null, null, null, 4);
                                        break;
                                    }
                                    if (ordinal != 18 && ordinal != 22 && ordinal != 23) {
                                        logger.error("Unexpected status {} on configure action", status);
                                        break;
                                    }
                                }
                                IplircfgTask.instance.execute(null, null, action.listener, 3);
                                break;
                            }
                        case 4:
                            {
                                PrefsEditor editor = service.statusManager.prefs.edit();
                                // The traffic-timeout flag is cleared with commit(), which writes
                                // synchronously before the start logic continues.
                                editor.putBoolean("userTrafficTimeout", false);
                                editor.commit();
                                NoticeType.AUTO_STOP_VPN.show();
                                // On devices the utility reports as restricted, NSD is turned off
                                // before the VPN starts.
                                if (DeviceUtils.isRestrictedDevice(service)) {
                                    service.vpnSettings.getClass();
                                    VpnSettings.setNsdEnabled(false, true);
                                }
                                Journal.addEvent(JournalEventType.START_VPN_REQUEST, service.statusManager.getMainStatus().name());
                                MonitoringJournal.addEvent(MonitoringEventType.START_VPN, service.statusManager.getMainStatus().name());
                                Object lock;
                                lock = CaltaLioService.STATE_LOCK;
                                // The whole start decision runs under STATE_LOCK, so the network
                                // snapshot and the status checks are not interleaved with other
                                // code that holds that lock.
                                synchronized (lock) {
                                    // Records a fresh snapshot of connectivity, the iplird task
                                    // state and device idle mode for later state checks.
                                    CaltaLioService.currentNetworkState = new NetworkMultiState(new NetworkMonitor(service), IplirdTask.instance.state,
                                            service.idleModeSimulator.powerManager.isDeviceIdleMode());
                                    int ordinal = service.statusManager.getMainStatus().ordinal();
                                    // Ordinals 8 and 9 only check connectivity: without a network
                                    // the status becomes SUSPENDED and action 6 is posted. With a
                                    // network nothing happens. Ordinal 13 always becomes
                                    // SUSPENDED.
                                    if (ordinal != 8 && ordinal != 9) {
                                        if (ordinal != 13) {
                                            // For any other status an already active controller
                                            // counts as an error: it is logged, action 6 is posted
                                            // and STATUS_ERROR is reported.
                                            if (TaskController.instance.isActive()) {
                                                TaskController.instance.getClass();
                                                logger.error("Incorrect status to start VPN: {}", TaskController.state);
                                                EventBus.getDefault().post(ServiceAction.create(6, s + ":default"));
                                                CaltaLioService.reportError(ErrorCode.STATUS_ERROR);
                                                break;
                                            }
                                            Context applicationContext = service.getApplicationContext();
                                            // A non-null VpnService.prepare result means the user
                                            // has not yet granted VPN consent, so a permission
                                            // notification is shown and the status waits in
                                            // GET_USER_PERMISSION.
                                            if (VpnService.prepare(applicationContext) != null) {
                                                ErrorNotification.PERMISSION_REQUEST_TO_LAUNCH_VPN.show(applicationContext, null,
                                                        null);
                                                service.statusManager.setMainStatus(VpnStatus.GET_USER_PERMISSION);
                                                break;
                                            }
                                            // The VPN starts only when the core integrity check
                                            // passes and the status manager is not busy. A busy
                                            // manager also takes the integrity-failure path below.
                                            if (service.vpnCore.isIntegrityOk() && !service.statusManager.isBusy()) {
                                                if (!service.vpnCore.isEnvIntegrityOk()) {
                                                    service.connectionChecker.getClass();
                                                }
                                                logger.debug("Starting up VPN...");
                                                service.startVpn();
                                                break;
                                            }
                                            logger.error("Integrity check failed!");
                                            EventBus.getDefault().post(new IntegrityFailEvent("vpnService:integrity-fail"));
                                            break;
                                        }
                                        service.statusManager.setMainStatus(VpnStatus.SUSPENDED);
                                        break;
                                    }
                                    if (!NetworkState.isNetworkConnected(service)) {
                                        service.statusManager.setMainStatus(VpnStatus.SUSPENDED);
                                        EventBus.getDefault().post(ServiceAction.create(6, s + ":RUNNING"));
                                    }
                                    break;
                                }
                            }
                        // When the controller is active, the VPN is stopped; otherwise the status
                        // is simply set to READY.
                        case 5:
                            logger.info("STOP_VPN action requested, status: {}", service.statusManager.getMainStatus());
                            if (TaskController.instance.isActive()) {
                                logger.debug("Stop VPN...");
                                service.stopVpn();
                                break;
                            }
                            logger.debug("VPN does not work, set READY");
                            service.statusManager.setMainStatus(VpnStatus.READY);
                            break;
                        case 7:
                            {
                                // A finish during reconfigure with keys present always stops the
                                // VPN. Each time, RestartCounter is incremented, and from the
                                // fourth time on (count 4 > 3) the status is set to ERROR and a
                                // sticky key-error event is posted first.
                                if (service.statusManager.getMainStatus() == VpnStatus.FINISHING_FOR_RECONFIGURE) {
                                    if (AppInitializer.getProfileManager().dstStorage.hasDst()) {
                                        if (++RestartCounter.count > 3) {
                                            service.statusManager.setMainStatus(VpnStatus.ERROR);
                                            Context applicationContext = service.getApplicationContext();
                                            EventBus.getDefault()
                                                    .postSticky(new DstInstalledEvent(applicationContext.getResources()
                                                    .getString(R.string.service_keys_error), "vpnservice:action:finish"));
                                        }
                                        MfAuth.protectAuthStatusOnce();
                                        service.stopVpn();
                                        break;
                                    }
                                    // Without keys, reconfigure cannot continue, so the status
                                    // becomes NO_DST and the VPN is not stopped here.
                                    logger.info("Keys not found on finish-for-reconfigure!");
                                    service.statusManager.setMainStatus(VpnStatus.NO_DST);
                                    break;
                                }
                                VpnStatus status = service.statusManager.getMainStatus();
                                VpnStatus finishing = VpnStatus.FINISHING;
                                // A finish request while already FINISHING does nothing, so
                                // repeated requests do not call stopVpn() again.
                                if (status != finishing) {
                                    logger.debug("Stopping VPN in status {}", service.statusManager.getMainStatus());
                                    service.statusManager.setMainStatus(finishing);
                                    service.stopVpn();
                                }
                                break;
                            }
                        // Only null-checks the controller instance; no other work is done for this
                        // branch.
                        case 8:
                            {
                                TaskController.instance.getClass();
                                break;
                            }
                        case 10:
                            // Deletes the directory and the keystore key of each inactive profile.
                            // There is no break afterwards, so control falls through into case 9
                            // and the remaining keys are removed too.
                            for (ProfileInfo info : (List<ProfileInfo>) service.vpnCore.getProfiles().getProfiles()) {
                                if (!info.getActive()) {
                                    CaltaLioService.LOGGER.debug("Removing profile {} ...", info);
                                    File path = info.getPath();
                                    Logger logger2 = CoreUtils.logger;
                                    CoreUtils.removeDirectory(path.getAbsolutePath());
                                    CryptoKeyStoreManager.INSTANCE.removeProfileKey(info.getPath().getPath());
                                }
                            }
                        case 9:
                            {
                                CaltaLioService.LOGGER.debug("Removing keys in status {}", service.statusManager.getMainStatus());
                                // Unless the status is READY, the service moves to FINISHING,
                                // refreshes network info and finishes the task controller before
                                // keys are removed.
                                if (service.statusManager.getMainStatus() != VpnStatus.READY) {
                                    service.statusManager.setMainStatus(VpnStatus.FINISHING);
                                    service.updateNetworkInfo();
                                    TaskController.instance.finish();
                                }
                                Context applicationContext = service.getApplicationContext();
                                Logger logger3 = UpgradeSoftWork.logger;
                                // Asks the upgrade worker to clear its update folder, shows the
                                // soft-upgrade notification and resets the upgrade counter to 0.
                                Crashes.sendAction(applicationContext, "UpgradeSoftWork.CLEAR_FOLDER_UPDATE_ACTION");
                                ErrorNotification.SOFT_UPGRADE.show(service.getApplicationContext());
                                UpgradeStats.set(0);
                                ProfileManager profileManager = AppInitializer.getProfileManager();
                                // When the stored keysRemoveAllowedPref flag is true, profile key
                                // removal is skipped and only an error is logged.
                                if (profileManager.settings.prefs.getBoolean("keysRemoveAllowedPref", false)) {
                                    ProfileManager.log.error("Keys removal prohibited!");
                                } else {
                                    // With fewer than two profiles left, the app-lock state is
                                    // reset as well: encryption is turned off, the lock hash and
                                    // mask preferences are overwritten, and the attempt tracker is
                                    // zeroed.
                                    if (profileManager.nativeCore.getProfiles().getProfiles().size() < 2) {
                                        AppLockController lockController = profileManager.profileRefresher;
                                        lockController.setEncryptionEnabled(false);
                                        String s1 = "";
                                        boolean empty = TextUtils.isEmpty("");
                                        AppSettings appSettings = (AppSettings) lockController.settings;
                                        SharedPreferences c3;
                                        if (empty) {
                                            c3 = (SharedPreferences) appSettings.prefs;
                                        } else {
                                            s1 = HashUtil.hash("");
                                            c3 = (SharedPreferences) appSettings.prefs;
                                        }
                                        VpnEnumUtils.putStringPref(c3, "appLockHash", s1);
                                        ((SharedPreferences) appSettings.prefs).edit().putInt("appLockMask", 0).apply();
                                        // Clearing the countdown, the attempt limit and the saved
                                        // count, then disposing the subscription, means no
                                        // lock-out timer survives key removal.
                                        LogonAttemptTracker tracker = lockController.attemptTracker;
                                        tracker.countdownSeconds = 0;
                                        tracker.prefs.setAttemptsLimit(0);
                                        tracker.saveAttemptCount(0);
                                        InsetsUtils.dispose(tracker.countdownSubscription);
                                        tracker.countdownSubscription = null;
                                    }
                                    // Profile keys are removed after any app-lock reset.
                                    profileManager.removeKeys();
                                }
                                // The main key is removed on every path through this branch,
                                // including the one where profile key removal was skipped.
                                CryptoKeyStoreManager.INSTANCE.removeMainKey();
                                break;
                            }
                        // Uses the same accepted ordinals as the listener path of case 2, but
                        // ordinal 15 gets no special handling and the task runs in mode 13.
                        case 12:
                            {
                                VpnStatus status = service.statusManager.getMainStatus();
                                Journal.addEvent(JournalEventType.START_CONFIGURE, status.name());
                                MonitoringJournal.addEvent(MonitoringEventType.START_CONFIGURE, status.name());
                                int ordinal = status.ordinal();
                                if (ordinal != 6 && ordinal != 7 && ordinal != 11 && ordinal != 18 && ordinal != 22
                                        && ordinal != 23) {
                                    logger.error("Unexpected status {} on configure action", status);
                                    break;
                                }
                                IplircfgTask.instance.execute(null, null, action.listener, 13);
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
            // Reports the job as finished with wantsReschedule false, so the scheduler does not
            // retry these parameters.
            case 21:
                {
                    int jobId = JobInfoSchedulerService.b;
                    ((JobInfoSchedulerService) target).jobFinished((JobParameters) this.argument, false);
                    return;
                }
            // Fallback for every unlisted kind: asks the input method manager held by the target
            // to show the soft keyboard for the argument view, with flags 0.
            default:
                {
                    ((InputMethodManager) ((LockProvider) target).manager).showSoftInput((View) this.argument, 0);
                    return;
                }
        }
    }
}
