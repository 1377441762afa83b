/*
 * Handles dialog button clicks for several settings dialogs. actionId picks a branch, and that
 * branch casts target to the type it expects, so a mismatched pair fails with ClassCastException.
 * Branch 0 clears app-lock state, and branches 1 and 4 run stored callbacks. Branches 2, 3 and 5
 * undo user configuration and close via k().finish(). The default branch removes profiles in the
 * background behind a progress dialog.
 */
package app.ui.settings;

import B1.y_2;

import R4.i;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.applock.AppLockController;
import app.auth.LogonAttemptTracker;
import app.core.VpnController;
import app.dispatch2.TaskDispatcher;
import app.lock2.BottomActionSheet;
import app.lock2.TextWatcherAdapter;
import app.policies.BackgroundTask;
import app.settings.AlertDialogFragment;
import app.settings.RemoveImportedYamlDialog;
import app.settings.RemoveUserFwXmlDialog;
import app.settings.SettingsFragment;
import app.status.StatusMonitor;
import app.vpn.state.VpnStatus;
import app.wrapper.AppSettings;

import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;

import events.ConfigEvent;
import events.ServiceAction;

import insets.InsetsUtils;

import org.slf4j.Logger;

import app.vpn.util.VpnEnumUtils;

import app.crypto.HashUtil;
import ru.meldator.vipnetandroidclient.R;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 5 select named branches. Any other value, negative ones included, takes the
     * default branch, where target must be a BottomActionSheet.
     */
    public final int actionId;
    public final Object target;

    public DialogActionListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.actionId) {
            case 0:
                AppLockSettingsFragment fragment = (AppLockSettingsFragment) this.target;
                AppLockViewModel viewModel = fragment.viewModel3;
                viewModel.getClass();
                AppLockViewModel.log.info("USER disabled app auth");

                AppLockController appComponent = viewModel.component;
                // Order: encryption off, hash stored, mask zeroed, attempt tracker reset, then
                // resultData is signalled last.
                appComponent.setEncryptionEnabled(false);

                // With the literal empty input, the isEmpty check is true, so appLockHash is
                // stored as the empty string.
                String pin = "";
                boolean isEmpty = TextUtils.isEmpty("");
                AppSettings preferences = (AppSettings) appComponent.settings;
                SharedPreferences sharedPreferences;
                if (isEmpty) {
                    sharedPreferences = (SharedPreferences) preferences.prefs;
                } else {
                    pin = HashUtil.hash("");
                    sharedPreferences = (SharedPreferences) preferences.prefs;
                }
                VpnEnumUtils.putStringPref(sharedPreferences, "appLockHash", pin);

                ((SharedPreferences) preferences.prefs).edit().putInt("appLockMask", 0).apply();

                LogonAttemptTracker tracker = appComponent.attemptTracker;

                // The countdown, lockout time and attempt count all return to zero. The pending
                // countdown subscription is then disposed and its reference dropped.
                tracker.countdownSeconds = 0;
                tracker.prefs.setLockoutTime(0);
                tracker.saveAttemptCount(0);

                InsetsUtils.dispose(tracker.countdownSubscription);
                tracker.countdownSubscription = null;

                // The fragment's ToggleStateObserver with index 1 observes resultData, so this
                // call lets the screen react to the disable.
                viewModel.resultData.j(null);
                break;

            case 1:
                Q4.a_2 negative = (Q4.a_2) this.target;
                i.f(negative, "$negativ");
                negative.invoke();
                break;

            case 2:
                RemoveUserFwXmlDialog fwDialog = (RemoveUserFwXmlDialog) this.target;
                // The boolean result is logged and selects which toast text is shown. The duration
                // value 1 is Toast.LENGTH_LONG.
                boolean rulesResult = fwDialog.controller.credentials.applyUserFwRules("");
                Boolean success = rulesResult;
                RemoveUserFwXmlDialog.log.info("Remove fw xml result: {}", success);
                Toast.makeText(fwDialog.V(), rulesResult ? R.string.fw_rules_applied : R.string.fw_rules_not_applied, 1).show();
                // Branches 2, 3 and 5 end the same way: e0(false, false), then finish on the
                // object returned by k().
                fwDialog.e0(false, false);
                fwDialog.k().finish();
                break;

            case 3:
                RemoveImportedYamlDialog yamlDialog = (RemoveImportedYamlDialog) this.target;
                yamlDialog.controller.undoCustomUserYaml();
                yamlDialog.e0(false, false);
                yamlDialog.k().finish();
                break;

            case 4:
                SettingsFragment.MessageDialogFragment msgFragment = (SettingsFragment.MessageDialogFragment) this.target;
                i.f(msgFragment, "this$0");
                i.f(dialogInterface, "dialog");
                // The dialog is dismissed before the positive callback runs.
                dialogInterface.dismiss();
                msgFragment.positive.invoke();
                break;

            case 5:
                AlertDialogFragment alertFragment = (AlertDialogFragment) this.target;
                VpnController vpnController = alertFragment.dialogModel;
                vpnController.settings.deleteVpnConfig();
                // Order: the stored VPN config is deleted, a ConfigEvent is posted, and then
                // credentials are notified of the change.
                b4.c_2.c().f(new ConfigEvent("remove-vpnconfig/reconfigure"));
                vpnController.credentials.notifyUserVpnConfigChanged();
                alertFragment.e0(false, false);
                alertFragment.k().finish();
                break;

            default:
                Logger log = BottomActionSheet.LOG;
                BottomActionSheet sheet = (BottomActionSheet) this.target;

                sheet.getClass();
                BottomActionSheet.LOG.info("Removing keys...");

                // Non-cancelable progress dialog shown while the profiles are removed in the background
                ProgressBar progressBar = new ProgressBar(sheet.W());
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT in both directions.
                progressBar.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                progressBar.setIndeterminate(true);

                y_2 builder = new y_2(sheet.W());
                k.b params = (k.b) builder.c;
                params.p = progressBar;
                params.l = false;

                final Dialog progressDialog = builder.a();
                Window window = progressDialog.getWindow();
                // A ColorDrawable with colour 0 is fully transparent, so only the spinner is
                // visible over the screen.
                ColorDrawable colorDrawable = new ColorDrawable(0);
                window.setBackgroundDrawable(colorDrawable);

                progressDialog.show();

                // The callback is read before d0 runs and is handed to TaskDispatcher together
                // with the progress dialog.
                TextWatcherAdapter onRemoved = sheet.callback;

                sheet.d0();
                // The status monitor wraps the sheet's report service with VpnStatus.NO_DST.
                // BackgroundTask mode 2 then runs against this monitor.
                StatusMonitor statusMonitor = new StatusMonitor(sheet.reportService, VpnStatus.NO_DST);

                b4.c_2.c().f(ServiceAction.create(11, "applock/removeProfiles"));

                BackgroundTask task = new BackgroundTask(2, statusMonitor);

                // fromCallable runs BackgroundTask on the subscribeOn scheduler, and the result is
                // delivered on the observeOn scheduler.
                Single subscribeOn = Single.fromCallable(task)
                        .subscribeOn(A4.f_2.c)
                        .observeOn(e4.b.a());

                TaskDispatcher dispatcher = new TaskDispatcher(onRemoved, 14, progressDialog);

                // In RxJava 2, Functions.ON_ERROR_MISSING forwards errors to RxJavaPlugins.onError
                // instead of passing them to the dispatcher.
                io.reactivex.functions.Consumer exceptionHandler = Functions.ON_ERROR_MISSING;

                subscribeOn.subscribe(dispatcher, exceptionHandler);
                break;
        }
    }
}
