/*
 * Wraps a numeric id and a target object so one class can stand in for many callback interfaces:
 * an rx Consumer, event filters, a task continuation and completion listener, an activity-result
 * listener, a view command, an instance factory and a regsys ioctl hook. accept and onResult
 * switch on the id to cast the target to the type each branch needs and forward to it. The other
 * methods ignore the id and use the target directly. Whoever builds an adapter must pair the id
 * with a target of the matching type, or the cast fails with ClassCastException when the callback
 * fires.
 */
package app.status2;

import app.accessibility.ViewCommand;
import activityresult.ActivityResultListener;
import async.TaskCompletionListener;
import async.TaskContinuation;
import async.TaskExecutionException;
import async.TaskHandle;
import async.TaskHandleImpl;
import app.core.VpnConfigException;
import app.core.VpnController;
import infopanel.LiveDataObserver;
import kotlin.jvm.functions.Function1;
import callbacks.GenericCallback;
import components.ComponentResolver;
import app.vpn.ErrorReporter2;
import app.vpn.VpnCore;
import eldatra.LambdaDispatcher;
import events.ProfileStateEvent;
import events.TaskResultEvent;
import factories.InstanceFactory;
import app.async.EventFilter;
import app.journal.report.ReportManager;
import app.network.traffic.NetworkInfoUpdater;
import app.network.traffic.TrafficStatsDialogFragment;
import app.ui2.ProfileInfoFragment;
import profiles.ProfilesFragment;
import io.reactivex.functions.Consumer;
import export.ExportState;
import reporting.ReportProgress;
import reporting.ReportViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.messaging.z_2;
import com.valtavo.ui.reports.ExportedMakeReportActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import org.acra.ACRA;

import ru.meldator.caltalio.regsys.RegsysIoctl;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.R;

/**
 * Adapts one of several callback targets to the implemented interfaces; the id selects which target is handled.
 */
public final class TaskCallbackAdapter implements Consumer, GenericCallback, InstanceFactory, EventFilter, ActivityResultListener, ViewCommand, RegsysIoctl, TaskContinuation, TaskCompletionListener {
    /**
     * Selects the branch in accept and onResult. An id without its own case falls to that switch's
     * default.
     */
    public final int id;
    /**
     * The runtime type must match what the id's branch casts it to; for matches and test it is the
     * value compared against.
     */
    public final Object target;



    public TaskCallbackAdapter(int id, Object obj) {
        this.id = id;
        this.target = obj;
    }



    /**
     * Ids 1 to 8, 10 to 12, 15 and 18 forward the value to the target's invoke. Id 9 refreshes
     * traffic stats and ignores the value. Ids 19 and 24 treat the value as an error. Every other
     * id runs a manual report.
     */
    @Override
    public void accept(Object obj) {
        Object target = this.target;
        switch (id) {
            case 1:
                ((NoticeObserver) target).invoke(obj);
                return;
            case 2:
                ((NoticeObserver) target).invoke(obj);
                return;
            case 3:
                ((NoticeObserver) target).invoke(obj);
                return;
            case 4:
                ((LiveDataObserver) target).invoke(obj);
                return;
            case 5:
                ((Function1) target).invoke(obj);
                return;
            case 6:
                ((Function1) target).invoke(obj);
                return;
            case 7:
                ((NetworkInfoUpdater) target).invoke(obj);
                return;
            case 8:
                ((NetworkInfoUpdater) target).invoke(obj);
                return;
            case 9:
                ((TrafficStatsDialogFragment) target).updateStats();
                return;
            case 10:
                ((LambdaDispatcher) target).invoke(obj);
                return;
            case 11:
                ((LambdaDispatcher) target).invoke(obj);
                return;
            case 12:
                ((LambdaDispatcher) target).invoke(obj);
                return;
            case 15:
                ((LambdaDispatcher) target).invoke(obj);
                return;
            case 18:
                ((LambdaDispatcher) target).invoke(obj);
                return;
            // Ids 19 and 24 do the same work for two same-named activity classes from different
            // packages: they log the error first, then set the view model's export state to ERROR.
            case 19: {
                Throwable th = (Throwable) obj;
                ExportedMakeReportActivity exportedMakeReportActivity = (ExportedMakeReportActivity) target;
                ErrorReporter2.logAndCheckDeadSystem("EMRA: rx error", th);
                exportedMakeReportActivity.viewModel.getExportState().setValue(ExportState.ERROR);
                return;
            }
            case 24: {
                Throwable th = (Throwable) obj;
                ru.meldator.vipnetandroidclient.ui.reports.ExportedMakeReportActivity exportedMakeReportActivity = (ru.meldator.vipnetandroidclient.ui.reports.ExportedMakeReportActivity) target;
                ErrorReporter2.logAndCheckDeadSystem("EMRA: rx error", th);
                exportedMakeReportActivity.viewModel.getExportState().setValue(ExportState.ERROR);
                return;
            }
            // The default branch ignores obj. It writes a manual report file, attaches its path,
            // sends a silent "Manual report" exception through ACRA, and only then marks progress
            // FINISHED.
            default: {
                ReportViewModel reportViewModel = (ReportViewModel) target;
                File reportFile = CaltaLioClientApp.services.reportManager.makeReport("manual", Boolean.TRUE);
                ArrayList arrayList = new ArrayList<>();
                arrayList.add(reportFile);
                ReportManager.attachFilePaths(arrayList);
                ACRA.getErrorReporter().handleSilentException(new Exception("Manual report"));
                ReportViewModel.LOG.debug("Report finished");
                reportViewModel.progress.setValue(ReportProgress.FINISHED);
                return;
            }
        }
    }



    /**
     * equals is called on the event's profileId, so a null profileId throws NullPointerException
     * rather than returning false.
     */
    @Override
    public boolean matches(Object obj) {
        return ((ProfileStateEvent) obj).profileId.equals(this.target);
    }



    /**
     * This compares by identity, so only the very same task object passes, not one that is merely
     * equal.
     */
    @Override
    public boolean test(Object event) {
        // kind 16: the result event of the awaited task (target is its ServiceName)
        return ((TaskResultEvent) event).task == this.target;
    }



    /**
     * The task state is read under the task's lock, in this order: an incomplete task throws
     * IllegalStateException, a canceled one throws CancellationException, and a failed one
     * rethrows its exception. Only then is the Bundle result examined outside the lock.
     */
    @Override
    public Object then(TaskHandle task) throws IOException {
        TaskHandleImpl taskImpl = (TaskHandleImpl) task;
        Object result;
        synchronized (taskImpl.lock) {
            if (!taskImpl.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (taskImpl.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            // An IOException from the task is rethrown unchanged. Any other exception is wrapped
            // in TaskExecutionException.
            if (IOException.class.isInstance(taskImpl.exception)) {
                throw IOException.class.cast(taskImpl.exception);
            }
            Exception exception = taskImpl.exception;
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            result = taskImpl.result;
        }
        // A null result is treated as no response and reported as SERVICE_NOT_AVAILABLE.
        Bundle bundle = (Bundle) result;
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // registration_id is returned first, and "unregistered" is returned if that key is absent.
        // Only when both are missing is the error key consulted.
        String string = bundle.getString("registration_id");
        if (string == null) {
            string = bundle.getString("unregistered");
            if (string == null) {
                String error = bundle.getString("error");
                // An error value of "RST" becomes INSTANCE_ID_RESET, and any other error string
                // becomes the message. A bundle with none of the three keys is logged with a stack
                // trace and reported as SERVICE_NOT_AVAILABLE.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return string;
    }



    @Override
    public boolean perform(View view) {
        Object target = this.target;
        switch (id) {
            // (Kind 22, a bottom sheet drag handle's expand-or-collapse, needs Material's
            // BottomSheetDragHandleView, which the Material version of this build lacks; nothing
            // creates kind 22.)
            default: {
                // Every id reaches this branch: the target is a DrawerLayout and the view is the
                // drawer. It returns true only when the drawer was open and not locked open, and
                // so has been closed; otherwise nothing changes and it returns false.
                DrawerLayout layout = (DrawerLayout) target;
                boolean handled;
                // lock mode 2 keeps the drawer open
                if (layout.isDrawerOpen(view) && layout.getDrawerLockMode(view) != 2) {
                    layout.closeDrawer(view);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }



    /**
     * Ignores the resolver and returns the stored target, so every call yields the same object.
     */
    @Override
    public Object create(ComponentResolver resolver) {
        return this.target;
    }



    /**
     * Ignores the finished task and passes the target, cast to Intent, to z_2.b.
     */
    @Override
    public void onComplete(TaskHandle task) {
        z_2.b((Intent) this.target);
    }



    /**
     * The argument is cast to h.a_2. Both branches act only when its field b equals -1, and
     * nothing happens otherwise.
     */
    @Override
    public void onResult(Object obj) {
        String action = null;
        Object target = this.target;
        h.a_2 activityResultHolder = (h.a_2) obj;
        switch (id) {
            // A VpnConfigException from connecting asks for the password again with the
            // install-error message.
            case 17: {
                ProfileInfoFragment passwordCheckFragment = (ProfileInfoFragment) target;
                if (activityResultHolder.b == -1) {
                    try {
                        // keeps the catch clause legal for a checked VpnConfigException
                        if (false) {
                            throw (VpnConfigException) null;
                        }
                        VpnController controller = passwordCheckFragment.profileHolder;
                        // Connecting checks the password first, so if it throws neither the audit
                        // entry nor the accepted flag is written.
                        controller.connect();
                        VpnCore core = passwordCheckFragment.core;
                        core.logAudit("Correct password entered");
                        passwordCheckFragment.isDialogShown = true;
                    } catch (VpnConfigException e) {
                        passwordCheckFragment.requestPassword(passwordCheckFragment.getString(R.string.password_install_error));
                    }
                }
                return;
            }
            // Any id other than 17 treats target as a ProfilesFragment.
            default: {
                ProfilesFragment profilesListFragment = (ProfilesFragment) target;
                if (activityResultHolder.b == -1) {
                    // The intent's action string is passed to removeProfile. A missing intent or a
                    // null action removes nothing.
                    Intent intent = activityResultHolder.c;
                    if (intent != null) {
                        action = intent.getAction();
                    }
                    if (action != null) {
                        profilesListFragment.removeProfile(action);
                    }
                }
                return;
            }
        }
    }



    /**
     * Forwards both arguments to the target VpnCore and returns its result unchanged.
     */
    @Override
    public int regsysIoctl(int i, byte[] bArr) {
        return ((VpnCore) this.target).regsysIoctl(i, bArr);
    }



}
