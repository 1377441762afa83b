/*
 * Handles four event types for the StatusFragment2 it holds, each in an onEventMainThread
 * overload. Every handler first calls l with the event's class and then b with the event on
 * b4.c_2.c(), ignoring an EventBusException from b, and only then acts. A start event passes its
 * loggedIn flag to the fragment and opens CallBackActivity through the fragment's
 * callBackLauncher. A cooldown event either starts MfAuth at once or shows a pluralised wait
 * message, and the auth handlers reset the fragment's static mfAuthPending.
 */
package app.status2;

import app.ui.security.InfoDialogFragment;

import app.vpn.state.AuthState;

import auth.ui.AuthCooldownEvent;
import auth.ui.AuthEvent;
import auth.ui.AuthViewModel;

import ui.changepassword.ChangePasswordFailedEvent;

import events.StartVpnEvent;
import events.VpnNotifier;

import android.content.Intent;

import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.main.CallBackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StatusEventListener {

    public final StatusFragment2 fragment;

    public StatusEventListener(StatusFragment2 statusFragment) {
        this.fragment = statusFragment;
    }

    public final void onEventMainThread(StartVpnEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        StatusFragment2.log.debug("Start VPN request received");
        // turnOnVpn reads this: when true it skips the policy password prompt and records the
        // start as auto, and it clears the flag only when it reaches the controller start.
        this.fragment.autoStartRequested = event.loggedIn;
        b4.c_2.c().l(StartVpnEvent.class);
        try {
            b4.c_2.c().b(event);
        } catch (de.greenrobot.event.EventBusException e) {
        }
        StatusFragment2 statusFragment2 = this.fragment;
        Intent intent = new Intent(statusFragment2.m(), (Class<?>) CallBackActivity.class);
        statusFragment2.callBackLauncher.a(intent);
    }

    public final void onEventMainThread(ChangePasswordFailedEvent event) {
        b4.c_2.c().l(ChangePasswordFailedEvent.class);
        try {
            b4.c_2.c().b(event);
        } catch (de.greenrobot.event.EventBusException e) {
        }
        // This dialog is built with auth_cancelled_message text and is shown under the tag
        // failed_change_psw.
        StatusFragment2.InfoDialog infoDialog = new StatusFragment2.InfoDialog();
        infoDialog.k0(this.fragment.p(), "failed_change_psw");
    }

    public final void onEventMainThread(AuthCooldownEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        b4.c_2.c().l(AuthCooldownEvent.class);
        try {
            b4.c_2.c().b(event);
        } catch (de.greenrobot.event.EventBusException e) {
        }
        // Flag 1 is cleared first and is set again only on the path that shows the cooldown
        // dialog.
        VpnNotifier.setStatus(1, false);
        if (MfAuth.getAuthStatus() != AuthState.NOT_AUTHENTICATED_COOLDOWN) {
            MfAuth.startAuth();
            StatusFragment2.mfAuthPending = false;
            return;
        }
        // selectedIndex is used as the remaining count: zero or less means no wait, so
        // authentication starts as if no cooldown ran; 3, for example, shows the plural message
        // with 3.
        int cooldown = AuthViewModel.selectedIndex;
        if (cooldown <= 0) {
            MfAuth.startAuth();
            StatusFragment2.mfAuthPending = false;
            return;
        }
        StatusFragment2 statusFragment2 = this.fragment;
        String message = statusFragment2.q().getQuantityString(R.plurals.auth_cooldown_message, cooldown, Integer.valueOf(cooldown));
        Intrinsics.checkNotNullExpressionValue(message, "getQuantityString(...)");
        InfoDialogFragment infoDialogFragment = new InfoDialogFragment(message, AuthCancelAction.CANCEL);
        // Uses the same tag as the timeout dialog in StatusFragment2.onStatusExtendedUpdate.
        infoDialogFragment.k0(statusFragment2.V().t(), "BaseInfoDialogFragment");
        VpnNotifier.setStatus(1, true);
    }

    /**
     * An authentication request starts multi-factor authentication at once, as a cooldown event
     * does when no cooldown runs.
     */
    public final void onEventMainThread(AuthEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        b4.c_2.c().l(AuthEvent.class);
        try {
            b4.c_2.c().b(event);
        } catch (de.greenrobot.event.EventBusException e) {
        }
        MfAuth.startAuth();
        StatusFragment2.mfAuthPending = false;
    }
}
