/*
 * Drives the VPN status screen: it turns stored status, connection state and session updates into
 * an icon, a text and an action button, and opens activities for password entry, multi-factor
 * authentication, callbacks and key setup. N registers two listeners and subscribes to three
 * streams whose callbacks are NoticeObserver instances bound to this fragment; M removes the
 * listeners and disposes the subscriptions. updateFragment maps the stored VpnStatus to a
 * StartupState and showState draws it. Static fields (startRequested, mfAuthPending and the last*
 * snapshots) are shared by all instances, and StatusEventListener writes autoStartRequested and
 * mfAuthPending.
 */
package app.status2;

import app.applock.AppLockController;
import app.axml.AppPrefs;
import app.axml.AuthorizationPolicy;
import app.axml.PolicyMode;
import app.core.AppInitializer;
import app.core.VpnConfigException;
import app.notice.NoticeAdapter;
import app.notice.NoticeType;
import app.notice.NoticeManager;
import app.session.SessionStatus;
import tasks.ConnectionManager;
import app.task.IplircfgTask;
import app.ui.ProviderFactory;
import app.ui.security.ActionClickListener;
import app.ui.security.InfoDialogFragment;
import app.ui.security.PasswordOptionsSheet;
import security.ProgressDialogFragment;
import app.ui.settings.DialogActionListener;
import app.vpn.VpnEventHub;
import app.vpn.state.AuthState;
import app.vpn.state.ConnectionState;
import app.vpn.state.OperationStatus;
import app.vpn.state.TaskState;
import app.vpn.state.VpnStatus;
import app.vpn.util.VpnEnumUtils;
import eldatra.AdkObserverAdapter;

import util.key.AlertBuilder;

import powersave.PowerSaveReceiver;

import events.DstInstalledEvent;
import events.VpnNotifier;
import events.VpnStatusEvent;

import intents.PasswordIntents;

import app.databinding.RegistrationSmsBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import utils.InsetsUtils;

import app.policy.PolicyHelper;

import app.rx.RxErrorConsumer;

import h0.K_2;
import androidx.fragment.app.FragmentManager;
import h0.q_2;
import h0.r_2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.mfAuth.MfAuthActivity;

public final class StatusFragment2 extends StatusFragment {
    public static final Logger log = LoggerFactory.getLogger((Class<?>) StatusFragment2.class);
    /**
     * Set from StartVpnEvent.loggedIn by StatusEventListener; while true, turnOnVpn skips the
     * authorization-policy prompt and labels the monitoring event "auto".
     */
    public boolean autoStartRequested;
    /**
     * Stops updateFragment from opening the PasswordOptionsSheet more than once per fragment
     * instance.
     */
    public boolean changePswShown;
    public final WrongPasswordListener connectionListener = new WrongPasswordListener(this);
    public io.reactivex.disposables.Disposable connectionSubscription;
    public ProgressDialogFragment infoDialog;
    /**
     * Static, so shared across instances; while true, onStatusExtendedUpdate ignores sub-state
     * changes. The shown code only ever sets it to false.
     */
    public static boolean mfAuthPending;
    public io.reactivex.disposables.Disposable mfAuthSubscription;
    /**
     * Each launcher gets its own ActivityResultHandler index, 0 to 4, in the order settings,
     * callback, new password, start password and MfAuth.
     */
    public final r_2 settingsLauncher = (r_2) U(new K_2(3), new ActivityResultHandler(this, 0));
    public io.reactivex.disposables.Disposable statusSubscription;
    /**
     * Guards switchToKeysetup so that KeysetupActivity is started and the host finished once per
     * instance.
     */
    public boolean switchingToKeysetup;
    public boolean userTurnedOn;
    /**
     * Static: false until the first N on any instance, so the VpnStatusEvent carries 1 on that
     * first pass and 2 on every later one.
     */
    public static boolean startRequested;
    public final StatusEventListener eventListener2 = new StatusEventListener(this);
    public final PowerSaveReceiver powerSaveReceiver = new PowerSaveReceiver();
    public final r_2 callBackLauncher = (r_2) U(new K_2(3), new ActivityResultHandler(this, 1));
    public final r_2 passwordLauncher = (r_2) U(new K_2(3), new ActivityResultHandler(this, 2));
    public final r_2 passwordStartLauncher = (r_2) U(new K_2(3), new ActivityResultHandler(this, 3));
    public final r_2 mfAuthLauncher = (r_2) U(new K_2(3), new ActivityResultHandler(this, 4));
    /**
     * These last* fields hold the most recent session update; onStatusExtendedUpdate compares
     * against lastAuthState and lastAuthSubState so that each change is acted on once, across
     * instances too, since the fields are static.
     */
    public static SessionStatus lastExtendedStatus = null;
    public static AuthState lastAuthState = null;
    public static OperationStatus lastAuthSubState = null;

    /**
     * visible=false takes the dismiss branch of showProgressDialog, so the text, tag, cancel flag
     * and action passed here are ignored.
     */
    public static void hideProgress(StatusFragment2 fragment) {
        fragment.showProgressDialog(false, -1, "baseAnimProgress", false, AuthCancelAction.NONE);
    }

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        Context ctx = W();
        // G unregisters this receiver and ignores any exception while doing so.
        ctx.registerReceiver(this.powerSaveReceiver, new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED"));
        PowerSaveReceiver.postPowerSaveEvent(ctx);
        C_2 liveData = NoticeManager.getLiveData();
        final NoticeObserver eventSubscription = new NoticeObserver(this, 0);
        liveData.e(this, new AdkObserverAdapter(4, eventSubscription));
    }

    @Override
    public final void G() {
        this.H_3 = true;
        try {
            m().unregisterReceiver(this.powerSaveReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void M() {
        // Removes both listeners that N adds, then disposes and nulls each subscription; the null
        // checks let M run safely after an N that returned early for NO_DST.
        b4.c_2.c().n(this.eventListener2);
        b4.c_2.c().n(this.connectionListener);
        if (this.statusSubscription != null) {
            log.debug("Disposing status subscription");
            InsetsUtils.dispose(this.statusSubscription);
            this.statusSubscription = null;
        }
        if (this.connectionSubscription != null) {
            log.debug("Disposing check connection subscription");
            InsetsUtils.dispose(this.connectionSubscription);
            this.connectionSubscription = null;
        }
        if (this.mfAuthSubscription != null) {
            log.debug("Disposing check mfAuthStatus subscription");
            InsetsUtils.dispose(this.mfAuthSubscription);
            this.mfAuthSubscription = null;
        }
        log.trace("onPause");
        super.M();
    }

    @Override
    public final void N() {
        super.N();
        log.trace("onResume");
        // Without a key set (NO_DST), the fragment leaves for key setup and no listener or
        // subscription below is created.
        if (getStatusPrefs().getStatus() == VpnStatus.NO_DST) {
            switchToKeysetup();
            return;
        }
        boolean currentStartRequested = startRequested;
        b4.c_2.c().f(new VpnStatusEvent(!currentStartRequested ? 1 : 2));
        if (!startRequested) {
            startRequested = true;
        }
        // The screen is drawn from the stored status before the streams below start delivering
        // updates.
        updateFragment();
        b4.c_2.c().k(0, this.connectionListener, false);
        b4.c_2.c().k(1, this.eventListener2, true);
        // Each stream is observed through e4.b.a() and wrapped in a TaskCallbackAdapter around a
        // NoticeObserver with its own index (1 status, 2 connection, 3 log), with an
        // RxErrorConsumer taking its errors.
        io.reactivex.Observable statusObservable = getStatusPrefs().statusStream().observeOn(e4.b.a());
        NoticeObserver statusEventSubscription = new NoticeObserver(this, 1);
        this.statusSubscription = statusObservable.subscribe(new TaskCallbackAdapter(2, statusEventSubscription), new RxErrorConsumer(7));
        io.reactivex.Observable connectionObservable = ConnectionManager.getInstance().states.observeOn(e4.b.a());
        NoticeObserver connectionEventSubscription = new NoticeObserver(this, 2);
        this.connectionSubscription = connectionObservable.subscribe(new TaskCallbackAdapter(3, connectionEventSubscription), new RxErrorConsumer(8));
        // The log subject is serialized, shared and filtered by RxErrorConsumer(9) before it
        // reaches the fragment; this subscription is the one stored in mfAuthSubscription.
        io.reactivex.Observable logObservable = VpnEventHub.getInstance().logSubject.serialize().share().filter(new RxErrorConsumer(9)).observeOn(e4.b.a());
        NoticeObserver eventSubscription = new NoticeObserver(this, 3);
        this.mfAuthSubscription = logObservable.subscribe(new TaskCallbackAdapter(1, eventSubscription), new RxErrorConsumer(6));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.R(view, savedInstanceState);
        // When Z4.d_2.F("ru", "eu") is true, the coordinator layout is shown and the status list
        // is hidden and gets no adapter; otherwise the list is set up and the coordinator is
        // hidden (0 and 8 are View.VISIBLE and View.GONE).
        if (Z4.d_2.F("ru", "eu")) {
            ((CoordinatorLayout) getBinding().coordinatorLayout).setVisibility(0);
            ((RecyclerView) getBinding().statusList).setVisibility(8);
            return;
        }
        ((RecyclerView) getBinding().statusList).setHasFixedSize(true);
        ((RecyclerView) getBinding().statusList).setNestedScrollingEnabled(false);
        RegistrationSmsBinding binding = getBinding();
        W();
        // The list gets a default LinearLayoutManager and a new NoticeAdapter each time this runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(W());
        ((RecyclerView) binding.statusList).setLayoutManager(layoutManager);
        RegistrationSmsBinding binding2 = getBinding();
        NoticeAdapter adapter = new NoticeAdapter();
        ((RecyclerView) binding2.statusList).setAdapter(adapter);
        ((CoordinatorLayout) getBinding().coordinatorLayout).setVisibility(8);
    }

    /**
     * The profile_name format takes the point name as its only argument to build the login
     * message; the intent goes out through passwordLauncher (handler index 2). turnOnVpn passes a
     * null cause.
     */
    public final void requestNewPassword(String causeMessage) {
        log.trace(VpnEnumUtils.concatStrings("Request new password, err=", causeMessage));
        Object[] objArr = new Object[1];
        ProfileInformation profileInformation = AppInitializer.getProfileManager().profile;
        String point = r(R.string.profile_name);
        Intrinsics.checkNotNullExpressionValue(point, "getString(...)");
        objArr[0] = profileInformation.getPointName();
        String _loginMessage = String.format(point, Arrays.copyOf(objArr, 1));
        Intent intent = PasswordIntents.createPasswordIntent(V(), causeMessage, _loginMessage);
        this.passwordLauncher.a(intent);
    }

    /**
     * Does nothing while the app lock controller reports active; a missing profile or point name
     * becomes an empty string before formatting, and the intent goes out through
     * passwordStartLauncher (handler index 3).
     */
    public final void requestPasswordForStart(String causeMessage) {
        AppLockController appLockController = this.tunnelHolder;
        // tunnelHolder is a late-initialised property, and reading it unset throws
        // UninitializedPropertyAccessException naming appLockController.
        if (appLockController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appLockController");
            throw null;
        }
        if (appLockController.isActive()) {
            return;
        }
        log.trace(VpnEnumUtils.concatStrings("Request password for start, err=", causeMessage));
        ProfileInformation profileInformation = AppInitializer.getProfileManager().profile;
        String point = r(R.string.profile_name);
        Intrinsics.checkNotNullExpressionValue(point, "getString(...)");
        Object[] objArr = new Object[1];
        String loginMessage = profileInformation != null ? profileInformation.getPointName() : null;
        if (loginMessage == null) {
            loginMessage = "";
        }
        objArr[0] = loginMessage;
        String _loginMessage = String.format(point, Arrays.copyOf(objArr, 1));
        Intent intent = PasswordIntents.createPasswordIntent(V(), causeMessage, _loginMessage);
        this.passwordStartLauncher.a(intent);
    }

    /**
     * Keeps at most one ProgressDialogFragment in infoDialog: a show request while one is held
     * does nothing, so the text, tag and abort action of the first request stay. A hide request
     * calls e0(false, false) on any held dialog and clears the field, so the next show builds a
     * new one; showing the two-factor dialog and then calling hideProgress, for example, leaves
     * infoDialog null.
     */
    public final void showProgressDialog(boolean visible, int textRes, String tag, boolean cancelable, Function0 abort) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(abort, "abort");
        if (visible) {
            if (this.infoDialog == null) {
                this.infoDialog = new ProgressDialogFragment(textRes, cancelable, abort);
                ProgressDialogFragment progressDialogFragment = this.infoDialog;
                if (progressDialogFragment != null) {
                    FragmentManager fragmentManagerT = V().t();
                    progressDialogFragment.k0(fragmentManagerT, tag);
                    return;
                }
                return;
            }
            return;
        }
        q_2 dialogFragment = this.infoDialog;
        if (dialogFragment != null) {
            (dialogFragment).e0(false, false);
        }
        this.infoDialog = null;
    }

    /**
     * Updates that arrive while the stored status is not connected are dropped, and
     * lastExtendedStatus keeps the older value. Exactly one of three branches runs: a login
     * challenge with CONTINUE opens MfAuthActivity, a not-authenticated state whose sub-state is
     * UNKNOWN or IDLE goes to the final branch, and any other combination reacts to auth and
     * sub-state changes.
     */
    public final void onStatusExtendedUpdate(SessionStatus extendedStatus) {
        Intrinsics.checkNotNullParameter(extendedStatus, "extended");
        if (!getStatusPrefs().isConnected()) {
            log.info("break statusExtendedUpdate: vpn not start");
            return;
        }
        lastExtendedStatus = extendedStatus;
        log.info("statusExtendedUpdate: " + extendedStatus);
        AuthState chalenge = AuthState.CHALLENGE_LOGIN;
        OperationStatus subState = extendedStatus.requestStatus;
        AuthState authState2 = extendedStatus.authStatus;
        // For example, NOT_AUTHENTICATED with IDLE fails both tests and reaches the final branch,
        // while the same state with any other sub-state takes the middle branch.
        if (authState2 == chalenge && subState == OperationStatus.CONTINUE) {
            hideProgress(this);
            r_2 launcher = this.mfAuthLauncher;
            Context contextW = W();
            launcher.a(new Intent(contextW, (Class<?>) MfAuthActivity.class));
        } else if ((authState2 != AuthState.NOT_AUTHENTICATED && authState2 != AuthState.NOT_AUTHENTICATED_COOLDOWN) || (subState != OperationStatus.UNKNOWN && subState != OperationStatus.IDLE)) {
            // Acts only when the auth state differs from the last one seen; ordinals other than 0,
            // 1, 2 and 7 only record the new state.
            if (lastAuthState != authState2) {
                lastAuthState = authState2;
                // ordinals of AuthState
                int authOrdinal = authState2.ordinal();
                if (authOrdinal == 0) {
                    VpnNotifier.setStatus(1, true);
                    hideProgress(this);
                } else if (authOrdinal == 1) {
                    hideProgress(this);
                    VpnNotifier.setStatus(1, false);
                } else if (authOrdinal == 2) {
                    // Ordinal 2 shows a cancelable progress dialog whose abort action is
                    // ProviderFactory(7, this); if a progress dialog is already held, it stays
                    // unchanged.
                    showProgressDialog(true, R.string.authentication_dialog_fragment_title, "progress_two_factor_auth_dialog_fragment", true, new ProviderFactory(7, this));
                } else if (authOrdinal == 7) {
                    VpnNotifier.setStatus(1, true);
                    hideProgress(this);
                }
            }
            // While mfAuthPending is true, lastAuthSubState is not updated either, so the same
            // sub-state is still treated as new once the flag clears.
            if (lastAuthSubState != subState && !mfAuthPending) {
                lastAuthSubState = subState;
                // ordinals of OperationStatus
                int subOrdinal = subState.ordinal();
                // Sub-state ordinals 5 and 7 set flag 1 and show the timeout dialog with
                // CANCEL_RESTART.
                if (subOrdinal == 5 || subOrdinal == 7) {
                    VpnNotifier.setStatus(1, true);
                    String messageRes = r(R.string.statusApp_MfAuth_timeout);
                    Intrinsics.checkNotNullExpressionValue(messageRes, "getString(...)");
                    InfoDialogFragment infoDialogFragment = new InfoDialogFragment(messageRes, AuthCancelAction.CANCEL_RESTART);
                    FragmentManager fragmentManagerT = V().t();
                    infoDialogFragment.k0(fragmentManagerT, "BaseInfoDialogFragment");
                }
            }
        } else {
            ConnectionManager holderInstance = ConnectionManager.getInstance();
            ConnectionState connectionState;
            // The connection state is read while holding the ConnectionManager instance's lock.
            synchronized (holderInstance) {
                connectionState = holderInstance.state;
            }
            // When connected, authentication starts and flags 1 and 2 are cleared; otherwise flag
            // 1 is set and authentication waits for a later update.
            if (connectionState == ConnectionState.CONNECTED) {
                MfAuth.startAuth();
                mfAuthPending = false;
                VpnNotifier.setStatus(1, false);
                VpnNotifier.setStatus(2, false);
            } else {
                VpnNotifier.setStatus(1, true);
            }
        }
    }

    /**
     * Synchronized on the fragment together with the switchingToKeysetup flag, so repeated calls
     * from N and updateFragment start KeysetupActivity and finish the host once, and later calls
     * do nothing. The stored status is then forced to NO_DST, which sends a later N down the
     * key-setup path.
     */
    public final void switchToKeysetup() {
        synchronized (this) {
            if (!this.switchingToKeysetup) {
                NoticeType.ERROR.dismiss();
                c0(new Intent(k(), (Class<?>) KeysetupActivity.class));
                V().finish();
                this.switchingToKeysetup = true;
                log.info("Switching to keysetup from  " + Utils.getClassNameAndHashCode(this));
                VpnStatus currentStatus = getStatusPrefs().getStatus();
                if (currentStatus != VpnStatus.NO_DST) {
                    getStatusPrefs().setStatus(VpnStatus.NO_DST);
                }
                return;
            }
        }
    }

    /**
     * Each check ends the attempt in this order: restricted UI; a blocked controller, which posts
     * a DstInstalledEvent with the stored permanentErrorMessage only when a permanent error is
     * set; an unset secret, which asks for a new password; and, unless autoStartRequested is set,
     * a policy that requires a password. The controller starts only once every check has passed.
     */
    public final void turnOnVpn() {
        Logger logger = log;
        logger.info("USER: Turn on VPN");
        if (getFeaturesPrefs().isUiRestricted()) {
            logger.debug("Restricted UI mode, user turn on disabled.");
            return;
        }
        // userTurnedOn is set before the checks, so it stays true even when the start is refused.
        this.userTurnedOn = true;
        NoticeType.ERROR.dismiss();
        getCore().logAudit("Start VPN requested by user");
        Journal.addEvent(JournalEventType.START_VPN_REQUEST_USER, "From application");
        // The auto or by-user label is read here, before autoStartRequested is cleared further
        // down.
        MonitoringJournal.addEvent(MonitoringEventType.START_VPN_REQUEST, this.autoStartRequested ? "auto" : "by user");
        if (getController().isBlocked()) {
            logger.debug("Can't connect");
            if (getStatusPrefs().hasPermanentError()) {
                String message = getStatusPrefs().prefs.getString("permanentErrorMessage", null);
                DstInstalledEvent.post(message, "turn_on:permanent_error");
                return;
            }
            return;
        }
        if (this.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        boolean isSecretUnset = AppPrefs.isSecretUnset();
        if (isSecretUnset) {
            requestNewPassword(null);
            return;
        }
        if (!this.autoStartRequested) {
            AuthorizationPolicy authorizationPolicy = this.authorizationPolicy;
            if (authorizationPolicy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authorizationPolicy");
                throw null;
            }
            boolean zIsAuthorizationRequired2 = authorizationPolicy.isAuthorizationRequired2(PolicyMode.USE_POLICY);
            if (zIsAuthorizationRequired2) {
                requestPasswordForStart(null);
                return;
            }
        }
        // Cleared only on the start path; every early return above leaves it set, so an auto start
        // that was refused still bypasses the policy check on the next call.
        this.autoStartRequested = false;
        try {
            if (false) {
                throw (VpnConfigException) null;
            }
            logger.trace("Launching VPN from turnOn");
            getController().start();
            getCore().logAudit("Correct password entered");
        } catch (VpnConfigException ex) {
            requestPasswordForStart(r(R.string.auth_invalid_password));
        }
    }

    /**
     * Returns at once unless y() is true. The status used is the stored one, replaced by STARTING
     * while IplircfgTask is starting and the status is neither CONFIGURING nor busy. A key system
     * that is not ready redirects to key setup before anything is drawn.
     */
    public final void updateFragment() {
        if (!y()) {
            return;
        }
        VpnStatus postponed = getStatusPrefs().getStatus();
        TaskState iplircfgState = IplircfgTask.instance.taskState;
        String statusDesc = InsetsUtils.describeStatus(getStatusPrefs());
        log.debug("Update fragment; {}", statusDesc);
        if (iplircfgState == TaskState.TASK_STARTING && postponed != VpnStatus.CONFIGURING && !VpnStatus.isBusy(postponed)) {
            postponed = VpnStatus.STARTING;
        }
        if (!AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            log.warn("Dst is not installed state detected on fragment update");
            switchToKeysetup();
            return;
        }
        // The loader wins over pending, and pending wins over the plain status. For example,
        // STARTING gives loader=true and the PROCESSED state with the status text; a status that
        // is not active while connected, with vpnConnectionPending unset (default true), gives
        // PENDING.
        boolean connected = getStatusPrefs().isConnected();
        boolean activeState = VpnStatus.ACTIVE_STATES.contains(postponed);
        boolean pending = false;
        boolean loader;
        if (!activeState && postponed != VpnStatus.STARTING) {
            loader = false;
        } else {
            loader = true;
        }
        boolean disconnected = !connected;
        if (getStatusPrefs().prefs.getBoolean("vpnConnectionPending", true) && connected) {
            pending = true;
        }
        log.trace("Connected={}, Disconnected={}, Loader={}, Pending={}", Boolean.valueOf(connected), Boolean.valueOf(disconnected),
                Boolean.valueOf(loader), Boolean.valueOf(pending));
        if (loader) {
            ((TextView) getBinding().statusText).setText(NoticeMessages.getStatusMessageRes(postponed));
            showState(StartupState.PROCESSED);
        } else if (pending) {
            showState(StartupState.PENDING);
        } else {
            // Ordinals 9 and 10 both show RUNNING; a null status or any ordinal other than 1, 7, 9
            // and 10 leaves the icon and button as they were.
            VpnStatus currentStatus = getStatusPrefs().getStatus();
            // ordinals of VpnStatus
            switch (currentStatus == null ? -1 : currentStatus.ordinal()) {
                case 1:
                    showState(StartupState.ERROR);
                    break;
                case 9:
                case 10:
                    showState(StartupState.RUNNING);
                    break;
                case 7:
                    showState(StartupState.STOP);
                    break;
                default:
                    break;
            }
        }
        RegistrationSmsBinding binding = getBinding();
        // This overrides the enabled state chosen by showState: the button is enabled unless the
        // UI is restricted, whatever the state set.
        boolean enable = !getFeaturesPrefs().isUiRestricted();
        ((MaterialButton) binding.actionButton).setEnabled(enable);
        // The sheet appears once per instance, and only while RUNNING, with getKsm().isUnlocked()
        // true and requestChangeDmsPref on (default true).
        if (getStatusPrefs().getStatus() == VpnStatus.RUNNING && getCore().getKsm().isUnlocked() && getFeaturesPrefs().prefs.getBoolean("requestChangeDmsPref", true) && !this.changePswShown) {
            PasswordOptionsSheet _dlg = new PasswordOptionsSheet();
            FragmentManager fragmentManagerP = p();
            _dlg.activity = this;
            _dlg.k0(fragmentManagerP, "change_psw_dialog");
            this.changePswShown = true;
        }
    }

    /**
     * The icon's tag holds the last icon resource, so a call with the same icon neither resets the
     * image nor restarts its animation. A text of -1 keeps the current text, and every call
     * replaces the button listener with a new ActionClickListener bound to this state.
     */
    public final void showState(StartupState state) {
        Context contextW = W();
        int stateIcon = state.icon;
        Drawable stateDrawable = PolicyHelper.getDrawableCompat(contextW, stateIcon);
        if (!Intrinsics.areEqual(((ImageView) getBinding().statusIcon).getTag(), Integer.valueOf(stateIcon))) {
            ((ImageView) getBinding().statusIcon).setImageDrawable(stateDrawable);
            ((ImageView) getBinding().statusIcon).setTag(Integer.valueOf(stateIcon));
            if (state.animated && (((ImageView) getBinding().statusIcon).getDrawable() instanceof AnimatedVectorDrawable)) {
                Drawable drawable = ((ImageView) getBinding().statusIcon).getDrawable();
                ((AnimatedVectorDrawable) drawable).start();
            }
        }
        int stateText = state.text;
        if (stateText != -1) {
            ((TextView) getBinding().statusText).setText(stateText);
        }
        ((MaterialButton) getBinding().actionButton).setEnabled(state.buttonEnabled);
        ((MaterialButton) getBinding().actionButton).setVisibility(state.buttonVisibility);
        ((MaterialButton) getBinding().actionButton).setText(state.buttonText);
        RegistrationSmsBinding binding = getBinding();
        ActionClickListener listener = new ActionClickListener(state, 1, this);
        MaterialButton button = (MaterialButton) binding.actionButton;
        button.setOnClickListener(listener);
    }

    public static final class InfoDialog extends q_2 {

        /**
         * Builds the alert from AlertBuilder with the auth_cancelled_message text and a close
         * button whose DialogActionListener carries AuthCancelAction.NONE; StatusEventListener
         * shows it for ChangePasswordFailedEvent.
         */
        @Override
        public final Dialog g0(Bundle savedInstanceState) {
            Context context = V();
            AuthCancelAction close = AuthCancelAction.NONE;
            String message = context.getString(R.string.auth_cancelled_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            AlertBuilder builder = new AlertBuilder(context);
            k.b alertParams = (k.b) builder.params;
            alertParams.l = false;
            alertParams.g = message;
            DialogActionListener dialogActionListener = new DialogActionListener(1, close);
            builder.setPositiveButton(R.string.close, dialogActionListener);
            return builder.build();
        }
    }
}
