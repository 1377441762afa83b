/*
 * Handles the results returned to StatusFragment2's launchers, and the kind fixed at construction
 * chooses the behaviour. Kinds 0 and 3 connect through the fragment's controller when the result's
 * b equals -1; if connect throws VpnConfigException, the password prompt opens again. Kind 1
 * starts the VPN, or first routes to password change. Kind 2 forwards the controller's held
 * password for configuration. Any other kind refreshes or records the extended session status.
 * State is shared through the fragment: the controller's password field, the status store and
 * StatusFragment2's static last-status fields.
 */
package app.status2;

import android.content.Intent;

import app.axml.AppPrefs;
import app.core.VpnConfigException;
import events.ServiceAction;
import events.VpnNotifier;
import app.notification.ErrorNotification;
import app.proto.UpdateState;
import app.session.SessionStatus;
import app.vpn.VpnEventHub;
import app.vpn.state.AuthState;
import app.vpn.state.VpnStatus;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.password.changepsw.ChangePasswordActivity;

public final class ActivityResultHandler implements h.b {
    // Selects which of the fragment's launcher results this instance handles
    public final int kind;
    public final StatusFragment2 fragment;

    public ActivityResultHandler(StatusFragment2 statusFragment2, int kind) {
        this.kind = kind;
        this.fragment = statusFragment2;
    }

    @Override
    public final void h(Object obj) {
        // Each case returns at its end, so exactly one branch runs per result. kind is not
        // range-checked, so every value above 3 lands in default.
        switch (this.kind) {
            case 0: {
                StatusFragment2 statusFragment = this.fragment;
                h.a_2 result = (h.a_2) obj;
                R4.i.f(statusFragment, "this$0");
                R4.i.f(result, "result");
                if (result.b == -1) {
                    try {
                        // keeps the catch clause legal: connect() throws it without declaring it
                        if (false) {
                            throw (VpnConfigException) null;
                        }
                        VpnStatus state = statusFragment.getStatusPrefs().getMainStatus();
                        // The stored main status is checked when the result arrives; outside
                        // STARTABLE_STATES the result is dropped without logging.
                        if (VpnStatus.STARTABLE_STATES.contains(state)) {
                            statusFragment.getController().connect();
                            // startSession runs only after connect returns normally; if connect
                            // throws, neither the session start nor the audit entry happens.
                            statusFragment.getController().startSession();
                            statusFragment.getCore().logAudit("Correct password entered");
                        }
                    } catch (VpnConfigException e) {
                        // A rejected configuration reopens the password prompt with the
                        // wrong-password text instead of letting the exception propagate.
                        statusFragment.requestPasswordForStart(statusFragment.r(R.string.wrong_password));
                    }
                }
                return;
            }
            case 1: {
                StatusFragment2 statusFragment = this.fragment;
                h.a_2 result = (h.a_2) obj;
                R4.i.f(statusFragment, "this$0");
                R4.i.f(result, "it");
                // The LOGIN_REQUIRED notification is cancelled before any check, and this kind
                // never looks at b, so every result clears it.
                ErrorNotification deviceMonErrorCode = ErrorNotification.LOGIN_REQUIRED;
                deviceMonErrorCode.cancel(statusFragment.W());
                VpnStatus state = statusFragment.getStatusPrefs().getMainStatus();
                if (!VpnStatus.STARTABLE_STATES.contains(state)) {
                    StatusFragment2.log.warn("Request for start VPN when it is: {}", state.name());
                    return;
                } else if (statusFragment.getCore().getKsm().getUpdateState() == UpdateState.ProcessUpdating && statusFragment.getFeaturesPrefs().prefs.getBoolean("requestChangeDmsPref", true)) {
                    Intent intent = new Intent(statusFragment.m(), ChangePasswordActivity.class);
                    statusFragment.settingsLauncher.a(intent);
                    return;
                } else {
                    statusFragment.turnOnVpn();
                    return;
                }
            }
            case 2: {
                StatusFragment2 statusFragment = this.fragment;
                h.a_2 result = (h.a_2) obj;
                R4.i.f(statusFragment, "this$0");
                R4.i.f(result, "result");
                // Only a b of -1 proceeds; any other value leaves the held password in the
                // controller.
                if (result.b != -1) {
                    return;
                }
                VpnStatus vpnStatus = VpnStatus.AUTHENTICATING;
                CharSequence password = statusFragment.getController().password;
                if (password == null) {
                    password = null;
                }
                if (password == null) {
                    StatusFragment2.log.error("null credentials");
                    return;
                }
                // The password is cleared from the controller before dispatch, so a second result
                // for the same request reaches the null branch above and is only logged.
                statusFragment.getController().password = null;
                if (statusFragment.prefs == null) {
                    R4.i.l("prefs");
                    throw null;
                }
                AppPrefs.saveSecret("#");
                // The status is set to AUTHENTICATING before the ServiceAction carrying the
                // password is posted, so the store already shows it at posting time.
                statusFragment.getStatusPrefs().setMainStatus(vpnStatus);
                b4.c_2.c().f(new ServiceAction(3, "statusFragment/processPwd/CONFIGURE", password));
                return;
            }
            case 3: {
                StatusFragment2 statusFragment = this.fragment;
                h.a_2 result = (h.a_2) obj;
                R4.i.f(statusFragment, "this$0");
                R4.i.f(result, "result");
                // Unlike kind 0, this kind neither checks the stored status nor calls startSession
                // after connecting.
                if (result.b == -1) {
                    try {
                        // keeps the catch clause legal: connect() throws it without declaring it
                        if (false) {
                            throw (VpnConfigException) null;
                        }
                        statusFragment.getController().connect();
                        statusFragment.getCore().logAudit("Correct password entered");
                    } catch (VpnConfigException e) {
                        statusFragment.requestPasswordForStart(statusFragment.r(R.string.wrong_password));
                    }
                }
                return;
            }
            default: {
                StatusFragment2 statusFragment = this.fragment;
                h.a_2 result = (h.a_2) obj;
                Logger logger = StatusFragment2.log;
                R4.i.f(statusFragment, "this$0");
                R4.i.f(result, "result");
                if (result.b == -1) {
                    // When b is -1, the current extended status goes straight to
                    // onStatusExtendedUpdate, and the static last-status fields keep their old
                    // values.
                    SessionStatus status = (SessionStatus) VpnEventHub.getInstance().logSubject.value.get();
                    R4.i.e(status, "getMfExtendedStatus(...)");
                    statusFragment.onStatusExtendedUpdate(status);
                    return;
                }
                // Otherwise the current status is cached in StatusFragment2's static fields. A
                // null status gives a null auth state and sub-state, which matches neither
                // NOT_AUTHENTICATED value, so the notifier is left alone.
                StatusFragment2.lastExtendedStatus = (SessionStatus) VpnEventHub.getInstance().logSubject.value.get();
                SessionStatus lastStatus = StatusFragment2.lastExtendedStatus;
                StatusFragment2.lastAuthState = lastStatus != null ? lastStatus.authStatus : null;
                StatusFragment2.lastAuthSubState = lastStatus != null ? lastStatus.requestStatus : null;
                AuthState authState = StatusFragment2.lastAuthState;
                if (authState == AuthState.NOT_AUTHENTICATED || authState == AuthState.NOT_AUTHENTICATED_COOLDOWN) {
                    // isActiveStatus decides whether notifier status 1 or 2 is switched on, and
                    // this branch switches the other one off first.
                    if (statusFragment.getStatusPrefs().isActiveStatus()) {
                        VpnNotifier.setStatus(2, false);
                        VpnNotifier.setStatus(1, true);
                    } else {
                        VpnNotifier.setStatus(1, false);
                        VpnNotifier.setStatus(2, true);
                    }
                }
                return;
            }
        }
    }
}
