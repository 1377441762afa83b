/*
 * Dispatches one shared click-listener class to many unrelated UI actions: the int kind picks a
 * switch branch and the target object is cast to whatever type that branch expects. Both
 * constructors only store the pair, and onClick reads them and runs the branch. A kind must
 * therefore be paired with a target of the matching type, or the cast throws ClassCastException at
 * click time. Many branches just call onBackPressed on a screen's host. Others finish activities,
 * run stored callbacks, or drive VPN, connection-check and in-app-update logic.
 */
package app.debug;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import org.slf4j.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.meldator.vipnetandroidclient.ui.ImportCmsActivity;
import ru.meldator.vipnetandroidclient.ui.ImportCtlActivity;
import ru.meldator.vipnetandroidclient.ui.debug.EditableSettingFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;
import ru.meldator.vipnetandroidclient.ui.debug.DebugButtonResetActiveCoordinatorFragment;
import ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.main.NavigationDrawerActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;
import ru.meldator.vipnetandroidclient.ui.main.status.bottomPanel.BottomInfoFragment;
import ru.meldator.vipnetandroidclient.ui.main.status.connectioncheck.ConnectionCheckFragment;
import ru.meldator.vipnetandroidclient.ui.main.status.network.NetworkInfoFragment;
import ru.meldator.vipnetandroidclient.ui.roc.v2.password.PasswordFragment;
import ru.meldator.vipnetandroidclient.ui.upgrade.InfoUpgradeActivityDialog;
import tasks.ConnectionManager;
import tasks.ReconnectReason;
import app.alvovex.AlvoVexFragment;
import app.dispatch2.ConnectionViewModel;
import ui.dnslist.DnsListFragment;
import app.dialogs.ActionDialog;
import app.dialogs.ConfirmDialog;
import app.info.InfoFragment;
import keysetup.Mode;
import app.listeners.TaskCompleteListener;
import app.network.traffic.TrafficStatsDialogFragment;
import app.notice.Notice;
import app.roc.auth.LoginPage;
import app.ui.deferred.UpdateBaseActivity;
import app.ui3.LicenseFragment;
import app.update.PlayStoreUpdateStore;
import app.update.AppUpdateManager;
import app.update.CrashReporter;
import app.update.UpdateStore;
import app.util3.MultiRoleHolder;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;
import app.vpn.VpnCore;
import app.vpn.state.VpnStatus;
import ui.changepassword.ChangePasswordFragment;
import ru.meldator.vipnetandroidclient.R;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.tasks.TaskExecutors;

public final class ActionClickListener2 implements View.OnClickListener
{

    /**
     * Values 0 to 27 have their own case; any other value, negative included, falls to the default
     * branch and its cast.
     */
    public final int kind;
    /**
     * Its runtime type has to match the cast in the case chosen by kind; the Kotlin null checks in
     * most branches throw NullPointerException when it is null.
     */
    public final Object target;

    public ActionClickListener2(int kind, Object ref) {
        this.kind = kind;
        this.target = ref;
    }

    /**
     * Fixes kind 14, whose branch calls the callback with no arguments.
     */
    public ActionClickListener2(Function0 callback) {
        this.kind = 14;
        this.target = (Lambda) callback;
    }

    @Override
    public final void onClick(View it)
    {
        Object obj = target;

        switch (kind)
        {
            case 0:
                ((BaseLoaderFragment) obj).k().onBackPressed();
                break;
            case 1:
                ((EditText) ((MultiRoleHolder) obj).target).setText("1M");
                break;
            case 2:
            {
                BlobSizeFragment fragment = (BlobSizeFragment) obj;
                // Only guards against a null target; the name in quotes is just the label used in
                // the exception message.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.V().onBackPressed();
                break;
            }
            case 3:
            {
                DebugActivity activity = (DebugActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCompat.finishAffinity(activity);
                break;
            }
            case 4:
            {
                DebugButtonResetActiveCoordinatorFragment fragment = (DebugButtonResetActiveCoordinatorFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                VpnStatusStore statusPrefs = fragment.statusPrefs;
                // A lateinit field that was never injected throws
                // UninitializedPropertyAccessException here; the throw null after it is never
                // reached.
                if (statusPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
                    throw null;
                }
                VpnStatus status = statusPrefs.getStatus();
                Logger logger = fragment.logger;
                // The reset is skipped when the status is NO_DST; that path only writes a debug
                // log.
                if (status != VpnStatus.NO_DST) {
                    logger.debug("USER: set active server to default");
                    VpnCore core = fragment.core;
                    if (core == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("core");
                        throw null;
                    }
                    // Clears the coordinator in the core first, then removes the stored
                    // "activeCoordinator" preference, then refreshes the on-screen text, so the
                    // label is redrawn after both changes.
                    core.setActiveCoordinator(null);
                    VpnSettings iplirPrefs = fragment.iplirPrefs;
                    if (iplirPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iplirPrefs");
                        throw null;
                    }
                    // apply() writes the preference asynchronously, so the removal may reach disk
                    // after the text update.
                    iplirPrefs.prefs.edit().remove("activeCoordinator").apply();
                    fragment.updateCoordinatorText();
                } else {
                    logger.debug("Not set default server, keys not install");
                }
                break;
            }
            case 5:
            {
                EditableSettingFragment fragment = (EditableSettingFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onSettingClicked();
                break;
            }
            case 6:
            {
                BaseLogFragment fragment = (BaseLogFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.V().onBackPressed();
                break;
            }
            case 7:
            {
                InfoFragment fragment = (InfoFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.V().onBackPressed();
                break;
            }
            case 8:
            {
                DnsListFragment fragment = (DnsListFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.V().onBackPressed();
                break;
            }
            case 9:
            {
                ActionDialog dialog = (ActionDialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.onAction.invoke();
                break;
            }
            case 10:
            {
                ConfirmDialog dialog = (ConfirmDialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.onConfirm.invoke();
                // The confirm callback runs before e0(false, false) is called on the dialog.
                dialog.e0(false, false);
                break;
            }
            case 11:
            {
                ManualKeysetupActivity activity = (ManualKeysetupActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ManualKeysetupActivity.logger.debug("Manual Install keys");
                activity.startFileAction(Mode.FILE_SELECTOR);
                break;
            }
            case 12:
                ((NavigationDrawerActivity) obj).getDrawerLayout().openDrawer(8388611);
                break;
            case 13:
            {
                StoragePermissionsDialog activity = (StoragePermissionsDialog) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 14:
                ((Function0) (Lambda) obj).invoke();
                break;
            case 15:
            {
                ConnectionCheckFragment fragment = (ConnectionCheckFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ConnectionCheckFragment.LOG.info("USER: click connection check button");
                // The view model is only checked for initialization; the check is then started
                // through the ConnectionManager singleton with reason CONNECTION_CHECK_TYPE_5.
                if (fragment.viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ConnectionViewModel.log.info("Start connection check (type 5) from UI");
                ConnectionManager.getInstance().startSequence(ReconnectReason.CONNECTION_CHECK_TYPE_5);
                break;
            }
            case 16:
            {
                NetworkInfoFragment fragment = (NetworkInfoFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each click builds a fresh dialog, gives it an empty Bundle and passes it on with
                // the tag "traffic_stats_info".
                TrafficStatsDialogFragment dialog = new TrafficStatsDialogFragment();
                dialog.Z(new Bundle());
                dialog.k0(fragment.p(), "traffic_stats_info");
                break;
            }
            case 17:
            {
                Function0 callback = (Function0) obj;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.invoke();
                break;
            }
            case 18:
            {
                Notice configuration = (Notice) obj;
                Intrinsics.checkNotNullParameter(configuration, "$configuration");
                configuration.action.invoke();
                break;
            }
            case 19:
            {
                ChangePasswordFragment fragment = (ChangePasswordFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Hides the soft keyboard using the password field's window token before the
                // password is checked.
                fragment.getKeyboard().hideSoftInputFromWindow(((EditText) fragment.getBinding().passwordInput).getWindowToken(), 0);
                fragment.checkPassword();
                break;
            }
            case 20:
            {
                AlvoVexFragment fragment = (AlvoVexFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.V().onBackPressed();
                break;
            }
            case 21:
                ((com.google.android.material.datepicker.k_2) obj).l0();
                throw null;
            case 22:
            {
                PasswordFragment fragment = (PasswordFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The login view model is reset before its page is set to PAGE_DOWNLOAD, so the
                // reset cannot wipe the new page.
                fragment.getViewModel().reset();
                fragment.getViewModel().setPage(LoginPage.PAGE_DOWNLOAD);
                U5.c_2.i(fragment).l();
                U5.c_2.i(fragment).j(R.id.nav_download);
                break;
            }
            case 23:
            {
                InfoUpgradeActivityDialog activity = (InfoUpgradeActivityDialog) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 24:
            {
                UpdateBaseActivity activity = (UpdateBaseActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppUpdateManager controller = activity.getInAppUpdateManager();
                boolean cancelled = controller.userCancelled;
                Logger updateLogger = controller.logger;
                // Three outcomes before installing: user cancellation is logged at info level, an
                // inconsistent download state and a missing store are logged as errors, and only
                // the last path starts the install.
                if (cancelled) {
                    updateLogger.info("completeUpdate: User cancel update");
                } else if (!controller.downloaded && controller.installing) {
                    updateLogger.error("Failed complete update, status not downloading");
                } else {
                    CrashReporter store = controller.currentStore;
                    if (store == null) {
                        updateLogger.error("Failed complete update, not set store");
                    } else {
                        // The cast assumes the current store is a PlayStoreUpdateStore; any other
                        // CrashReporter would throw ClassCastException.
                        PlayStoreUpdateStore playStore = (PlayStoreUpdateStore) store;
                        PlayStoreUpdateStore.LOG.info("install update");
                        com.google.android.gms.tasks.Task task = ((A2.d_2) playStore.installer.getValue()).a();
                        TaskCompleteListener listener = new TaskCompleteListener(5, playStore);
                        // Only failures are observed, and the listener runs on the main thread; a
                        // TaskCompleteListener of kind 5 handles them with the store.
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
                        // The store is cleared and the update subscription disposed after the
                        // install is requested.
                        controller.currentStore = null;
                        io.reactivex.disposables.Disposable disposable = controller.updateSubscription;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                }
                // Runs on every path of this branch, including cancellation and the error cases.
                io.reactivex.disposables.Disposable updateDisposable = activity.installStatusSubscription;
                if (updateDisposable != null) {
                    updateDisposable.dispose();
                }
                break;
            }
            case 25:
                ((ImportCmsActivity) obj).importCms();
                break;
            case 26:
                ((ImportCtlActivity) obj).importCtl();
                break;
            case 27:
            {
                LicenseFragment fragment = (LicenseFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.V().onBackPressed();
                break;
            }
            default:
            {
                // Covers every kind not listed above. When the delegate's EditText exists, its
                // text is cleared before q() is called; when it is null, nothing happens.
                w2.e_2 delegate = (w2.e_2) obj;
                EditText editText = delegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                break;
            }
        }

        return;
    }
}
