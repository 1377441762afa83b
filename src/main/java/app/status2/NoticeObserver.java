/*
 * Serves as four different one-argument callbacks for StatusFragment2, picked by kind: 0 reacts to
 * a changed notice list, 1 to a StatusChangedEvent, 2 to a TimestampedStatus carrying a
 * ConnectionState, and any other value to a SessionStatus. Cases 1 and 2 share the fragment's
 * userTurnedOn flag. A STARTING status while MF authentication is missing sets it, and the next
 * CONNECTED state consumes it to start authentication, so the status event must arrive before the
 * connection event for that to happen. The notice case either refreshes the list adapter or builds
 * a styled Snackbar for the first notice, deferring to any higher-priority Snackbar already stored
 * in NoticeManager.
 */
package app.status2;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.u_2;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.slf4j.Logger;

import ru.meldator.vipnetandroid.core.MfAuth;

import u0.G_2;

import app.debug.ActionClickListener2;
import app.notice.Notice;
import app.notice.NoticeAction;
import app.notice.NoticeCallback;
import app.notice.NoticeManager;
import app.notice.NoticeType;
import events.VpnNotifier;
import app.session.SessionStatus;
import app.startup.InitializationException;
import app.status.StatusChangedEvent;
import app.vpn.TimestampedStatus;
import app.vpn.state.AuthState;
import app.vpn.state.ConnectionState;
import app.vpn.state.VpnStatus;
import ru.meldator.vipnetandroidclient.R;

public final class NoticeObserver extends Lambda implements Function1 {
    // Selects which of the fragment's observers this instance acts as.
    public final int kind;
    /**
     * Fragment whose binding, flags and update methods every branch works on.
     */
    public final StatusFragment2 fragment;

    public NoticeObserver(StatusFragment2 statusFragment2, int kind) {
        // Declares an arity of one, matching the single argument invoke takes.
        super(1);
        this.kind = kind;
        this.fragment = statusFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ArrayList list = (ArrayList) obj;
                // A null list fails here with a NullPointerException rather than skipping the
                // update.
                Intrinsics.checkNotNull(list);
                StatusFragment2 statusFragment = this.fragment;
                statusFragment.getClass();
                String message = u_2.m(list.size(), "Notice change. Size: ");
                StatusFragment2.log.debug(message);
                // When Z4.d_2.F("ru", "eu") is false, only the RecyclerView adapter is told to
                // redraw; otherwise the first notice becomes a Snackbar.
                if (!Z4.d_2.F("ru", "eu")) {
                    RecyclerView.Adapter adapter = ((RecyclerView) statusFragment.getBinding().recyclerView).getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0) {
                    Logger managerLog = NoticeManager.LOG;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) statusFragment.getBinding().coordinatorLayout;
                    // Only the first notice in the list is turned into a Snackbar.
                    Object first = list.get(0);
                    Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                    Notice notice = (Notice) first;
                    NoticeType type = notice.type;
                    int ordinal = type.ordinal();
                    int actionColor = -1;
                    // Action label by ordinal: 0 or 1 gives done, 4 gives details, 5 gives
                    // upgrade_action, and every other ordinal gives -1. Because of the action
                    // color rules below, only ordinals 0, 1 and 4 can end up with a visible
                    // action.
                    int actionText = ordinal != 0 && ordinal != 1
                            ? ordinal != 4 ? ordinal != 5 ? -1 : R.string.upgrade_action : R.string.details : R.string.done;
                    int backgroundColor;
                    switch (type.ordinal()) {
                        case 0:
                        case 1:
                            backgroundColor = NoticeManager.getContext().getResources().getColor(R.color.notice_background_error, null);
                            break;
                        case 2:
                        case 7:
                            backgroundColor = NoticeManager.getContext().getResources().getColor(R.color.notice_background_info, null);
                            break;
                        case 3:
                            backgroundColor = NoticeManager.getContext().getResources().getColor(R.color.notice_background_success, null);
                            break;
                        case 4:
                        case 8:
                            backgroundColor = NoticeManager.getContext().getResources().getColor(R.color.notice_background_warning, null);
                            break;
                        case 5:
                            backgroundColor = NoticeManager.getContext().getResources().getColor(R.color.notice_background_neutral, null);
                            break;
                        case 6:
                            backgroundColor = NoticeManager.getContext().getResources().getColor(R.color.notice_background_light, null);
                            break;
                        // An ordinal with no color case throws, so a NoticeType constant beyond
                        // the handled ones needs a case here before it can be shown.
                        default:
                            throw new InitializationException(4);
                    }
                    int textOrdinal = type.ordinal();
                    // Ordinals 4, 6 and 8 get black text; all others get white.
                    int textColor = textOrdinal != 4 && textOrdinal != 6 && textOrdinal != 8
                            ? NoticeManager.getContext().getResources().getColor(R.color.white, null)
                            : NoticeManager.getContext().getResources().getColor(R.color.black, null);
                    int actionOrdinal = type.ordinal();
                    // Only ordinals 0, 1 and 4 receive an action color; for all others actionColor
                    // stays -1 and no action button is added.
                    if (actionOrdinal != 0 && actionOrdinal != 1) {
                        if (actionOrdinal == 4) {
                            actionColor = NoticeManager.getContext().getResources().getColor(R.color.warning_action_text, null);
                        }
                    } else {
                        actionColor = -256;
                    }
                    kotlin.jvm.functions.Function0 action = notice.action;
                    boolean noAction = action.equals(NoticeAction.NONE);
                    int priority = NoticeManager.getPriority(type);
                    // LENGTH_INDEFINITE keeps the Snackbar up until it is dismissed rather than
                    // for a fixed time.
                    com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(coordinatorLayout, notice.title, com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE);
                    com.google.android.material.snackbar.Snackbar.SnackbarLayout snackbarView = (com.google.android.material.snackbar.Snackbar.SnackbarLayout) snackbar.getView();
                    snackbarView.setBackgroundColor(backgroundColor);
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    // Long titles wrap to at most three lines.
                    textView.setMaxLines(3);
                    textView.setTextColor(textColor);
                    // -1 marks "no action color"; real colors are mostly negative ARGB values
                    if (!noAction && actionColor != -1) {
                        // The button runs through ActionClickListener2 with the notice's own
                        // action, and its text is recolored via the first child of the Snackbar
                        // view.
                        snackbar.setAction(actionText, new ActionClickListener2(17, action));
                        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(actionColor);
                    } else {
                        // Notices without an action button get a NoticeCallback(2) instead.
                        snackbar.addCallback(new NoticeCallback(2));
                    }
                    ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTypeface(Typeface.create("sans-serif-condensed", 0));
                    // The Snackbar is stored under its priority before the visibility check, so a
                    // suppressed one is still registered in NoticeManager.snackbars.
                    NoticeManager.snackbars.put(NoticeManager.getPriority(type), snackbar);
                    boolean higherPriorityActive = false;
                    // Scans every priority from ERROR's up to but not including this notice's. If
                    // ERROR's priority were 0 and this one 3, slots 0, 1 and 2 would be checked. A
                    // priority at or below ERROR's skips the loop, so the Snackbar always shows.
                    for (int p = NoticeManager.getPriority(NoticeType.ERROR); p < priority; p++) {
                        if (NoticeManager.snackbars.get(p) != null) {
                            higherPriorityActive = true;
                            break;
                        }
                    }
                    Logger log = NoticeManager.LOG;
                    // A stored Snackbar in any scanned slot wins, so this one stays registered but
                    // is not shown.
                    if (higherPriorityActive) {
                        log.debug("Snackbar with higher priority is active now");
                        return Unit.INSTANCE;
                    }
                    snackbar.show();
                    log.debug("Snackbars show: " + type.name());
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 1:
                StatusChangedEvent statusChangedEvent = (StatusChangedEvent) obj;
                StatusFragment2 statusFragment2 = this.fragment;
                statusFragment2.getClass();
                // A null event is tolerated here and only refreshes the fragment.
                if ((statusChangedEvent != null ? statusChangedEvent.newStatus : null) == VpnStatus.STARTING) {
                    AuthState authStatus = MfAuth.getAuthStatus();
                    // Both unauthenticated states count; any other AuthState leaves userTurnedOn
                    // untouched.
                    if (authStatus == AuthState.NOT_AUTHENTICATED_COOLDOWN || authStatus == AuthState.NOT_AUTHENTICATED) {
                        statusFragment2.userTurnedOn = true;
                    }
                }
                // Runs for every status event, whether or not the flag changed.
                statusFragment2.updateFragment();
                return Unit.INSTANCE;
            case 2:
                TimestampedStatus event = (TimestampedStatus) obj;
                // Unlike case 1, a null event throws here.
                Intrinsics.checkNotNullParameter(event, "event");
                StatusFragment2 statusFragment22 = this.fragment;
                statusFragment22.getClass();
                ConnectionState connectionState = ConnectionState.CONNECTED;
                ConnectionState connectionState2 = event.status;
                if (connectionState2 == connectionState) {
                    // A CONNECTED state clears any TIME_DIFF notice, whatever the auth state.
                    NoticeType.TIME_DIFF.dismiss();
                    AuthState authStatus2 = MfAuth.getAuthStatus();
                    // The flag is reset before auth is checked, so a single CONNECTED event
                    // consumes it even when auth is already done and no login starts.
                    if (statusFragment22.userTurnedOn) {
                        statusFragment22.userTurnedOn = false;
                        if (authStatus2 == AuthState.NOT_AUTHENTICATED_COOLDOWN || authStatus2 == AuthState.NOT_AUTHENTICATED) {
                            MfAuth.startAuth();
                            // After MF authentication starts, the static pending marker is cleared
                            // and VpnNotifier statuses 1 and 2 are both set false.
                            StatusFragment2.mfAuthPending = false;
                            VpnNotifier.setStatus(1, false);
                            VpnNotifier.setStatus(2, false);
                        }
                    }
                } else if (connectionState2 == ConnectionState.DISCONNECTED) {
                    // On disconnect while not authenticated, the login notice (1) shows while the
                    // VPN status is still active (as after the MF-auth screen's result).
                    AuthState authStatus3 = MfAuth.getAuthStatus();
                    if (authStatus3 == AuthState.NOT_AUTHENTICATED_COOLDOWN || authStatus3 == AuthState.NOT_AUTHENTICATED) {
                        // Which value is sent depends on the saved status preferences'
                        // isActiveStatus.
                        if (statusFragment22.getStatusPrefs().isActiveStatus()) {
                            VpnNotifier.setStatus(1, true);
                        } else {
                            VpnNotifier.setStatus(1, false);
                        }
                    }
                }
                statusFragment22.updateFragment();
                return Unit.INSTANCE;
            default:
                // Any kind above 2 lands here and hands the SessionStatus to the fragment, failing
                // on null.
                SessionStatus sessionStatus = (SessionStatus) obj;
                Intrinsics.checkNotNull(sessionStatus);
                this.fragment.onStatusExtendedUpdate(sessionStatus);
                return Unit.INSTANCE;
        }
    }
}
