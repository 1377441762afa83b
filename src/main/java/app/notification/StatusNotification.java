/*
 * Builds the status notification from two kinds of input. A VpnStatus call shows its own text with
 * the remembered icon while RUNNING, and a ConnectionState call shows its icon with the remembered
 * text. The main status from stateProvider then decides whether a locked message replaces the text
 * and which single action addActions attaches, unless licenseChecker restricts the UI.
 * stateProvider, vpnState and licenseChecker must be set before build, and policyManager too once
 * addActions reaches its ordinal-7 check with vpnState inactive. build is synchronized because it
 * reads and writes iconRes and statusText.
 */
package app.notification;

import G.i;
import G.m;
import G.o_2;

import app.applock.AppLockController;
import app.axml.AuthorizationPolicy;
import app.axml.PolicyMode;
import app.status2.NoticeMessages;
import app.vpn.FeatureFlags;
import app.vpn.VpnStatusStore;
import app.vpn.state.ConnectionState;
import app.vpn.state.VpnStatus;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.services.CaltaLioService;
import ru.meldator.vipnetandroidclient.ui.LaunchCaltaLioActivityAuthorized;
import ru.meldator.vipnetandroidclient.ui.main.LicenseActivity;
import ru.meldator.vipnetandroidclient.R;

public final class StatusNotification implements NotificationBuilder {
    public static final Logger LOG = LoggerFactory.getLogger(StatusNotification.class);
    /**
     * Icon from the last ConnectionState; it is kept only while a later VpnStatus is RUNNING and
     * is reset to default by any other VpnStatus.
     */
    public int iconRes;
    public VpnStatusStore stateProvider;
    public AppLockController vpnState;
    public AuthorizationPolicy policyManager;
    public FeatureFlags licenseChecker;
    /**
     * Text from the last VpnStatus; ConnectionState builds reuse it, so it is null until a
     * VpnStatus has been built.
     */
    public String statusText;

    @Override // app.notification.NotificationBuilder
    public final void setAction2(String str) {
    }


    /**
     * Adds exactly one action to b.b by status ordinal: Disable for 9 or 10, Enable or Open for 7,
     * and Open otherwise. Every PendingIntent uses request code 0.
     */
    public final void addActions(Context context, o_2 b, VpnStatus status) {

        // 7, 9, 10 — порядковые номера состояний VpnStatus
        int ordinal = status.ordinal();
        Logger logger = LOG;

        if (ordinal != 7) {
            if (ordinal != 9 && ordinal != 10) {
                logger.trace("⎜ Add Open action");
                Intent intent = new Intent(context, LicenseActivity.class);
                b.b.add(new i(
                        0,
                        context.getString(R.string.notification_action_open),
                        PendingIntent.getActivity(
                                context,
                                0,
                                intent,
                                Build.VERSION.SDK_INT >= 31
                                        ? 167772160
                                        : PendingIntent.FLAG_UPDATE_CURRENT)));
            } else {
                logger.trace("⎜ Add Disable action");
                Intent stopIntent = new Intent(context, CaltaLioService.class)
                        .setAction("vipnetandroidclient.intent.action.STOP_VPN");
                stopIntent.putExtra("source", "by user");
                stopIntent.addFlags(8388608);
                // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before this one
                // is created.
                PendingIntent pendingIntentForStop = PendingIntent.getService(
                        context,
                        0,
                        stopIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                b.b.add(new i(0,
                        context.getString(R.string.notification_action_stop),
                        pendingIntentForStop));
            }
        } else if (!vpnState.isActive() && !policyManager
                .isAuthorizationRequired2(PolicyMode.USE_POLICY)) {
            logger.trace("⎜ Add Enable action");
            Intent addFlags3 = new Intent(context, LaunchCaltaLioActivityAuthorized.class)
                    .addFlags(8388608);
            PendingIntent activity = PendingIntent.getActivity(
                    context,
                    0,
                    addFlags3,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            b.b.add(new i(0,
                    context.getString(R.string.notification_action_turn_on),
                    activity));
        } else {
            logger.trace("⎜ Add Open action");
            Intent intent2 = new Intent(context, LicenseActivity.class);
            b.b.add(new i(0, context.getString(R.string.notification_action_open),
                    PendingIntent.getActivity(
                            context,
                            0,
                            intent2,
                            Build.VERSION.SDK_INT >= 31
                                    ? 167772160
                                    : PendingIntent.FLAG_UPDATE_CURRENT)));
        }

    }

    @Override // app.notification.NotificationBuilder
    public final synchronized Notification build(Context context, Object obj) {
        String str;
        int icon;
        // obj must be non-null, since its class is read before the type checks.
        LOG.trace("⎛ Build ← {}.{}", obj.getClass().getSimpleName(), obj);
        o_2 b = new o_2(context, "vpn_low");
        if (obj instanceof VpnStatus) {
            VpnStatus status = (VpnStatus) obj;
            // A SUSPENDED status shows the RUNNING message text, yet the icon logic below still
            // treats it as not RUNNING and resets the icon.
            if (status == VpnStatus.SUSPENDED) {
                this.statusText = context.getString(NoticeMessages.getStatusMessageRes(VpnStatus.RUNNING));
            } else {
                this.statusText = context.getString(NoticeMessages.getStatusMessageRes(status));
            }
            str = this.statusText;
            // Example: after a ConnectionState with ordinal 3 stores the connected icon, a RUNNING
            // status keeps it. A later status other than RUNNING switches to default and
            // overwrites iconRes, so the next RUNNING shows default until another ConnectionState
            // arrives.
            if (status == VpnStatus.RUNNING) {
                icon = this.iconRes;
            } else {
                icon = R.drawable.ic_notification_default;
                this.iconRes = R.drawable.ic_notification_default;
            }
        } else if (obj instanceof ConnectionState) {
            int ordinal = ((ConnectionState) obj).ordinal();
            // Ordinal 0 gives the default icon, 3 the connected icon and any other ordinal the
            // checking icon; the choice is stored for later VpnStatus builds.
            if (ordinal != 0) {
                if (ordinal != 3) {
                    icon = R.drawable.ic_notification_checking;
                } else {
                    icon = R.drawable.ic_notification_connected;
                }
            } else {
                icon = R.drawable.ic_notification_default;
            }
            this.iconRes = icon;
            str = this.statusText;
        } else {
            LOG.error("Unknown parameter passed: {}", obj);
            // Returns an empty Notification instead of throwing and leaves iconRes and statusText
            // unchanged.
            return new Notification();
        }
        // Actions and the locked override follow the store's main status, not obj, so a
        // ConnectionState build still gets status-dependent actions.
        VpnStatus mainStatus = this.stateProvider.getMainStatus();
        // READY with an active vpnState replaces text from either input with the locked message.
        if (mainStatus == VpnStatus.READY && this.vpnState.isActive()) {
            str = context.getString(R.string.app_notification_locked);
        }

        // When isUiRestricted returns true, the notification carries no action.
        if(!licenseChecker.isUiRestricted()) addActions(context, b, mainStatus);
        LOG.trace("⎝ Build {} → {}", obj, str);

        b.t.icon = icon;
        b.c(2, true);
        b.d(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        int color = context.getResources().getColor(R.color.notification_accent, null);
        b.p = color;

        String displayText;
        // In debug mode a fixed suffix string follows the app name; otherwise the name ends with a
        // trailing space.
        if(licenseChecker.isDebugMode()) {
            displayText = context.getString(R.string.app_name) + " " + "5.2.1.184";
        }
        else {
            displayText = context.getString(R.string.app_name) + " ";
        }


        b.e = o_2.b(displayText);
        b.f = o_2.b(str);

        b.f(str);

        m style = new m(0);
        style.d = o_2.b(str);
        b.e(style);
        b.n = "status";

        b.j = -1;
        b.q = 1;

        PendingIntent activity =
                PendingIntent.getActivity(
                        context,
                        0,
                        new Intent(context, LicenseActivity.class),
                        Build.VERSION.SDK_INT >= 31
                                ? 167772160
                                : PendingIntent.FLAG_UPDATE_CURRENT);
        b.g = activity;
        Notification notification = b.a();
        return notification;
    }
}
