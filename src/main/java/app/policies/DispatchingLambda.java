/*
 * Routes one argument to one of twelve handlers, chosen by kind, and each handler acts on obj2, an
 * object read from the base class. The policies fragment builds kinds 0 to 2 and attaches them to
 * its view model's loading, finished and message values. The other kinds act on key setup,
 * environment check, profiles, upgrade dialog, in-app update, MDM policy and update activity
 * objects. Each branch casts the argument and obj2 to the types it needs, works through that
 * object's fields and methods, and returns the Unit value. A kind must be paired with an object of
 * the type its case casts to.
 */
package app.policies;

import a5.S_2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.RecyclerView;

import app.axml.AuthorizationPolicy;
import app.core.VpnController;
import app.debug.ActionClickListener2;
import app.dispatch.CachedPrefs;
import events.DstInstalledEvent;
import app.keysetup.DstInstallStatus;
import app.keysetup.ResultSwitchMaps;
import app.keysetup.KeysetupViewModel;
import app.notification.ErrorNotification;
import app.policy2.MdmEvent;
import app.policy2.PoliciesController;
import app.policy2.PoliciesStatusInfo;
import app.policy2.PolicyState;
import app.ui.deferred.UpdateBaseActivity;
import app.ui2.EnvironmentCheckFragment;
import app.update.AppUpdateManager;
import app.update.InstallStatus;
import app.upgrade.InstallProgressDialog;
import app.upgrade.InstallViewModel;
import app.vpn.FeatureFlags;
import app.vpn.state.ErrorCode;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

import profiles.ProfilesFragment;

import ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeActivityDialog;

import u0.G_2;
import ru.meldator.vipnetandroidclient.R;
import kotlin.text.StringsKt;

// Function references bound to several receivers; kind selects the target.
public final class DispatchingLambda extends R4.h_2 implements Q4.l {
    /**
     * Values 0 to 10 each have their own case; every other value runs the default branch, which
     * handles update status for an update activity.
     */
    public final int kind;

    /**
     * Constructs a DispatchingLambda instance with the given arity, receiver, Java class, method name, signature, flags and kind.
     *
     * @param arity The arity of the function.
     * @param receiver The receiver of the function.
     * @param clazz The Java class of the function.
     * @param name The method name of the function.
     * @param signature The signature of the function.
     * @param flags The flags of the function.
     * @param kind The kind of the function.
     */
    public DispatchingLambda(int arity, Object receiver, Class clazz, String name, String signature, int flags, int kind) {
        super(arity, receiver, clazz, name, signature, flags);
        // Only kind is stored here; the other six constructor values go to the base class
        // unchanged.
        this.kind = kind;
    }

    /**
     * Invoke the function with the given argument and return the result.
     *
     * @param obj The argument to pass to the function.
     * @return The result of the function.
     */
    @Override
    public final Object invoke(Object obj) {
        // Only case 4 uses i2, as the visibility it passes to the group; it stays 0 unless the
        // text is blank.
        int i2 = 0;
        // Every branch returns this same Unit value, so no kind gives its caller a result.
        kotlin.Unit unit = D4.m.a;
        // obj2 is cast to a different type in each case; if it does not match the kind, the cast
        // throws ClassCastException before any work is done.
        Object obj2 = this.c;
        switch (this.kind) {
            // 0 - Shows or hides the apply changes dialog of the PoliciesAuthorizationFragment.
            case 0: {
                // A dialog is created only when none is held, so repeated true values show it
                // once. False dismisses any open dialog and clears the field, so the next true
                // builds a new one.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PoliciesAuthorizationFragment policiesAuthorizationFragment = (PoliciesAuthorizationFragment) obj2;
                if (booleanValue) {
                    if (policiesAuthorizationFragment.applyChangesDialog == null) {
                        AdminPasswordDialog adminPasswordDialog = new AdminPasswordDialog();
                        policiesAuthorizationFragment.applyChangesDialog = adminPasswordDialog;
                        adminPasswordDialog.k0(policiesAuthorizationFragment.V().t(), "apply_changes_dialog_fragment");
                    }
                } else {
                    h0.q_2 baseDialogFragment = policiesAuthorizationFragment.applyChangesDialog;
                    if (baseDialogFragment != null) {
                        Dialog dialog = baseDialogFragment.m0;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    // The field is cleared even when no dialog or inner Dialog existed, so a later
                    // true always starts fresh.
                    policiesAuthorizationFragment.applyChangesDialog = null;
                }
                // This runs on both true and false, so the configuration id and scope texts are
                // reread after each change.
                policiesAuthorizationFragment.updateBindingTexts();
                return unit;
            }

            // 1 - Shows or hides the install apk dialog of the PoliciesAuthorizationFragment.
            case 1: {
                // Same show-once, dismiss-and-clear pattern as case 0, but with an InstallDialog
                // under its own tag; it logs each value at trace level and does not refresh the
                // texts.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                PoliciesAuthorizationFragment policiesAuthorizationFragment2 = (PoliciesAuthorizationFragment) obj2;
                Logger logger = PoliciesAuthorizationFragment.LOGGER;
                policiesAuthorizationFragment2.getClass();
                PoliciesAuthorizationFragment.LOGGER.trace("showInstallProgress = " + booleanValue2);
                if (booleanValue2) {
                    if (policiesAuthorizationFragment2.installApkDialog == null) {
                        InstallDialog installDialog = new InstallDialog();
                        policiesAuthorizationFragment2.installApkDialog = installDialog;
                        installDialog.k0(policiesAuthorizationFragment2.V().t(), "install_apk_dialog_fragment");
                    }
                } else {
                    h0.q_2 baseDialogFragment2 = policiesAuthorizationFragment2.installApkDialog;
                    if (baseDialogFragment2 != null) {
                        Dialog dialog2 = baseDialogFragment2.m0;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                    policiesAuthorizationFragment2.installApkDialog = null;
                }
                return unit;
            }

            // 2 - Shows a toast message from the PoliciesAuthorizationFragment and clears it.
            case 2: {
                // An empty string is ignored. After a short toast (duration 0) the view model
                // message is set back to an empty string, so a later delivery of that value is
                // stopped by the length check.
                String str = (String) obj;
                R4.i.f(str, "p0");
                PoliciesAuthorizationFragment policiesAuthorizationFragment3 = (PoliciesAuthorizationFragment) obj2;
                Logger logger2 = PoliciesAuthorizationFragment.LOGGER;
                policiesAuthorizationFragment3.getClass();
                if (str.length() != 0) {
                    Toast.makeText(policiesAuthorizationFragment3.W(), str, 0).show();
                    policiesAuthorizationFragment3.getViewModel().message.h("");
                }

                return unit;
            }

            // 3 - Handles the DST install results.
            case 3: {
                // The first element must be an ErrorCode: an empty list throws
                // IndexOutOfBoundsException at get(0), and another type fails the cast. The whole
                // list is logged, and statusMessage is cleared before either outcome.
                ArrayList arrayList = (ArrayList) obj;
                R4.i.f(arrayList, "p0");
                KeysetupViewModel keysetupViewModel = (KeysetupViewModel) obj2;
                keysetupViewModel.getClass();
                Object errorCode = arrayList.get(0);
                R4.i.e(errorCode, "get(...)");
                ErrorCode errorCode2 = (ErrorCode) errorCode;
                String g = F5.a_2.g(arrayList);
                Logger logger3 = keysetupViewModel.logger;
                logger3.trace("DST install results: {}", g);
                keysetupViewModel.statusMessage = "";
                ErrorCode errorCode3 = ErrorCode.SUCCESS;
                C_2 c_2 = keysetupViewModel.state;
                // On SUCCESS the controller password is dropped and DstInstalledEvent is passed to
                // b4.c_2.c().l. Then intent becomes an empty Intent and step becomes -1, and the
                // INSTALLED state is set last.
                if (errorCode2 == errorCode3) {
                    VpnController vpnController = keysetupViewModel.controller;
                    if (vpnController == null) {
                        R4.i.l("controller");
                        throw null;
                    }
                    vpnController.password = null;
                    b4.c_2.c().l(DstInstalledEvent.class);
                    logger3.trace("DST installed OK");
                    keysetupViewModel.intent = new Intent();
                    keysetupViewModel.step = -1;
                    c_2.h(DstInstallStatus.INSTALLED);
                } else {
                    // Any other result attaches the full list to a new Intent under
                    // badDstResultsExtra before the error kind is chosen.
                    Intent intent = new Intent();
                    keysetupViewModel.intent = intent;
                    intent.putParcelableArrayListExtra("badDstResultsExtra", arrayList);
                    // The switch map turns the ErrorCode into a case number; only the code mapped
                    // to 1 takes the wrong password path, and every other case number goes to the
                    // bad DST branch.
                    switch (ResultSwitchMaps.$EnumSwitchMapping$1[errorCode2.ordinal()]) {
                        case 1: {
                            AuthorizationPolicy authorizationPolicy = keysetupViewModel.authorizationPolicy;
                            if (authorizationPolicy == null) {
                                R4.i.l("authorizationPolicy");
                                throw null;
                            }
                            // A failed attempt is recorded first. The blockingGet below holds the
                            // calling thread for three seconds, so step 1 and ERROR are set only
                            // after that wait.
                            authorizationPolicy.authPolicyPrefs.recordFailedAttempt();
                            Single source = Single.just(0);
                            TimeUnit timeUnit = TimeUnit.SECONDS;
                            Scheduler scheduler = A4.f_2.b;
                            ObjectHelper.requireNonNull(timeUnit, "unit is null");
                            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                            // Waits out a 3-second delay on A4.f_2.b. The two checks above throw
                            // if the unit or scheduler is null.
                            source.delay(3L, timeUnit, scheduler).blockingGet();
                            logger3.trace("Wrong password");
                            keysetupViewModel.step = 1;
                            c_2.h(DstInstallStatus.ERROR);
                            break;
                        }
                        default:
                            // After this branch, step tells the outcome: -1 installed, 1 wrong
                            // password, 2 bad DST. In every path, state is set after step and
                            // intent.
                            logger3.trace("Bad DST (result=" + errorCode2 + ")");
                            keysetupViewModel.step = 2;
                            c_2.h(DstInstallStatus.ERROR);
                            break;
                    }
                }

                return unit;
            }

            // 4 - Shows the text of the EnvironmentCheckFragment, or hides the group when it is blank.
            case 4: {
                String str2 = (String) obj;
                R4.i.f(str2, "p0");
                EnvironmentCheckFragment environmentCheckFragment = (EnvironmentCheckFragment) obj2;
                // binding is captured here for the visibility call and read again for the text;
                // when either read is null, the throw that follows ends the branch.
                CachedPrefs cachedPrefs = environmentCheckFragment.binding;
                if (cachedPrefs == null) {
                    R4.i.l("binding");
                    throw null;
                }
                // When StringsKt.isBlank is false for str2, the text is set and the group stays visible (0).
                // Otherwise only the visibility changes, to 8, and the old text remains.
                if (!StringsKt.isBlank(str2)) {
                    CachedPrefs cachedPrefs2 = environmentCheckFragment.binding;
                    if (cachedPrefs2 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    ((TextView) cachedPrefs2.context).setText(str2);
                } else {
                    i2 = 8;
                }

                ((Group) cachedPrefs.loader).setVisibility(i2);
                return unit;
            }

            // 5 - Refreshes the ProfilesFragment, closing it when the list is empty.
            case 5: {
                List list = (List) obj;
                R4.i.f(list, "p0");
                ProfilesFragment profilesListFragment = (ProfilesFragment) obj2;
                Logger logger4 = ProfilesFragment.LOG;
                profilesListFragment.getClass();
                // An empty list calls finish on V(), but the method does not return, so the
                // adapter refresh and menu invalidation below still run.
                if (list.isEmpty()) {
                    profilesListFragment.V().finish();
                }
                RecyclerView recyclerView = profilesListFragment.recyclerView;
                if (recyclerView == null) {
                    R4.i.l("recyclerView");
                    throw null;
                }
                // A RecyclerView without an adapter is left alone; with one, the whole data set is
                // marked changed, since no positions are computed here.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                profilesListFragment.V().invalidateOptionsMenu();
                return unit;
            }

            // 6 - Passes the error on to the receiver.
            case 6: {
                ((S_2) obj2).c((Throwable) obj);
                return unit;
            }

            // 7 - Shows or hides the install progress dialog of the UpgradeActivityDialog.
            case 7: {
                // Showing follows case 1 and reuses the install_apk_dialog_fragment tag. Hiding
                // acts only when a dialog is held: it dismisses it, clears the field and finishes
                // the activity. A false with no dialog changes nothing and does not finish.
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                UpgradeActivityDialog upgradeActivityDialog = (UpgradeActivityDialog) obj2;
                Logger logger5 = UpgradeActivityDialog.LOGGER;
                upgradeActivityDialog.getClass();
                UpgradeActivityDialog.LOGGER.trace("showInstallProgress = " + booleanValue3);
                if (booleanValue3) {
                    if (upgradeActivityDialog.installer == null) {
                        InstallProgressDialog installProgressDialog = new InstallProgressDialog();
                        upgradeActivityDialog.installer = installProgressDialog;
                        installProgressDialog.k0(upgradeActivityDialog.t(), "install_apk_dialog_fragment");
                    }
                } else {
                    h0.q_2 baseDialogFragment3 = upgradeActivityDialog.installer;
                    if (baseDialogFragment3 != null) {
                        Dialog dialog3 = baseDialogFragment3.m0;
                        if (dialog3 != null) {
                            dialog3.dismiss();
                        }
                        upgradeActivityDialog.installer = null;
                        upgradeActivityDialog.finish();
                    }
                }

                return unit;
            }

            // 8 - Shows a toast message from the UpgradeActivityDialog and clears it.
            case 8: {
                // Same as case 2, but the activity itself is the toast context and the install
                // view model's statusText is cleared after showing.
                String str3 = (String) obj;
                R4.i.f(str3, "p0");
                UpgradeActivityDialog upgradeActivityDialog2 = (UpgradeActivityDialog) obj2;
                Logger logger6 = UpgradeActivityDialog.LOGGER;
                upgradeActivityDialog2.getClass();
                if (str3.length() != 0) {
                    Toast.makeText(upgradeActivityDialog2, str3, 0).show();
                    ((InstallViewModel) upgradeActivityDialog2.viewModel.getValue()).statusText.h("");
                }

                return unit;
            }

            // 9 - Handles an install status update of the in-app update.
            case 9: {
                // Without a current store the update is hidden and the method returns before the
                // relay, so that status is not published.
                InstallStatus installStatus = (InstallStatus) obj;
                R4.i.f(installStatus, "p0");
                AppUpdateManager updateController = (AppUpdateManager) obj2;
                Logger logger7 = updateController.logger;
                logger7.info("onInstallStatusUpdate installStatus = {}", installStatus);
                if (updateController.currentStore == null) {
                    logger7.error("Failed update, not set store");
                    updateController.hide();
                    return unit;
                }
                // The preference defaults to true when absent. None of the checks below return, so
                // a disabled preference plus a FAILED status calls hide twice, and every status
                // past this point reaches statusRelay.
                FeatureFlags featureFlags = updateController.featuresPrefs;
                R4.i.f(featureFlags, "featuresPrefs");
                if (!featureFlags.prefs.getBoolean("inAppUpdatesPlayStoreEnabledPref", true)) {
                    logger7.trace("onInstallStatusUpdate: In-app updates disabled");
                    updateController.hide();
                }
                if (installStatus == InstallStatus.CANCELED) {
                    logger7.trace("User cancel update");
                    updateController.hide();
                }
                if (installStatus == InstallStatus.FAILED) {
                    logger7.trace("Failed update");
                    updateController.hide();
                }
                // A download raises the notification only while installing is true; downloaded is
                // set before the notification is shown.
                if (installStatus == InstallStatus.DOWNLOADED && updateController.installing) {
                    updateController.downloaded = true;
                    updateController.logger.info("Notify user about app update {}", "downloaded");
                    ErrorNotification.APP_UPDATE.show(updateController.context, null, null);
                }
                updateController.statusRelay.accept(installStatus);
                return unit;
            }

            // 10 - Handles a received MDM event.
            case 10: {
                MdmEvent mdmEvent = (MdmEvent) obj;
                R4.i.f(mdmEvent, "p0");
                PoliciesController policiesController = (PoliciesController) obj2;
                // statusConsumer gets the current status before the event changes any state, so it
                // carries the state from before this event.
                PoliciesStatusInfo statusInfo = policiesController.currentStatus();
                policiesController.statusConsumer.accept(statusInfo);
                PolicyState policyState = policiesController.getState();
                String str4 = "Mdm event received: " + mdmEvent + " " + policyState;
                Logger logger8 = PoliciesController.LOGGER;
                logger8.debug(str4);
                // The switch uses the enum ordinal, so the case numbers follow MdmEvent's
                // declaration order, and reordering its constants changes which action runs.
                // Ordinals above 6 are ignored.
                switch (mdmEvent.ordinal()) {
                    case 0:
                        // In the ACTIVATING_DEVICE_ADMIN state, ordinal 0 continues setup if the
                        // admin is already active and calls requestDeviceAdmin otherwise. In any
                        // other state it is logged as a user activation and returns to the idle
                        // state.
                        if (PolicyState.ACTIVATING_DEVICE_ADMIN == policiesController.getState()) {
                            if (policiesController.deviceAdmin.isActive()) {
                                policiesController.continueSetup();
                                break;
                            }
                            policiesController.requestDeviceAdmin();
                            break;
                        }
                        logger8.info("Device admin is activated by user");
                        policiesController.setState(policiesController.idleState(), "ADMIN_ENABLED by user");
                        break;
                    case 1:
                        policiesController.setState(policiesController.idleState(), "ADMIN_DISABLED");
                        break;
                    case 2:
                        policiesController.continueSetup();
                        break;
                    case 3:
                    case 4:
                    case 6:
                        // Ordinals 3, 4 and 6 share one path; the reason string is onMdmEvent:
                        // followed by the event's string form.
                        policiesController.setState(policiesController.idleState(), "onMdmEvent:" + mdmEvent);
                        break;
                    case 5:
                        policiesController.applyPolicies();
                        break;
                    default:
                        break;
                }

                return unit;
            }

            // 11 - Offers the user a downloaded update when in-app updates are enabled.
            default: {
                // Only DOWNLOADED is handled. If both update preferences are false, the labelled
                // block is left and the disabled trace is logged; when the first is true the
                // second is not read. For example, first false and second true passes this test.
                InstallStatus installStatus2 = (InstallStatus) obj;
                R4.i.f(installStatus2, "p0");
                UpdateBaseActivity updateBaseActivity = (UpdateBaseActivity) obj2;
                updateBaseActivity.getClass();
                if (installStatus2 == InstallStatus.DOWNLOADED) {
                    FeatureFlags featureFlags2 = updateBaseActivity.accountStore;
                    if (featureFlags2 == null) {
                        R4.i.l("featuresPrefs");
                        throw null;
                    }
                    boolean playStoreEnabled = featureFlags2.prefs.getBoolean("inAppUpdatesPlayStoreEnabledPref", true);
                    Logger logger9 = UpdateBaseActivity.LOG;
                    notify: {
                        if (!playStoreEnabled) {
                            FeatureFlags featureFlags3 = updateBaseActivity.accountStore;
                            if (featureFlags3 == null) {
                                R4.i.l("featuresPrefs");
                                throw null;
                            }
                            if (!featureFlags3.prefs.getBoolean("inAppUpdatesCatStoreEnabledPref", true)) {
                                break notify;
                            }
                        }
                        // Passing the preference test is not enough: when Z4.d_2.F returns true
                        // for the two strings, the same disabled trace is logged. Otherwise a
                        // missing content view ends the method without a log, and a present one
                        // gets an indefinite snackbar that is stored in updateStoreController and
                        // shown.
                        if (!Z4.d_2.F("google", "other")) {
                            View view = updateBaseActivity.getContentView();
                            if (view == null) {
                                return unit;
                            }
                            logger9.info("Notify user about update");
                            int[] iArr = t2.i.D;
                            com.google.android.material.snackbar.Snackbar i3 = com.google.android.material.snackbar.Snackbar.make(view, view.getResources().getText(R.string.app_update_snackbar_text), com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE);
                            i3.setAction(R.string.app_update_snackbar_action, new ActionClickListener2(24, updateBaseActivity));
                            updateBaseActivity.updateStoreController = i3;
                            i3.show();
                            return unit;
                        }
                    }
                    logger9.trace("notifyUserAboutUpdate: In-app updates disabled");
                }

                return unit;
            }
        }
    }
}
