/*
 * Builds the VPN launch-permission request notification, as its log line says. The launch intent
 * for LaunchCaltaLioActivity goes into g, and a STOP_VPN service intent tagged with a source extra
 * goes into t.deleteIntent. The obj argument is never read and setAction2 does nothing, so every
 * call yields the same notification for a given context.
 */
package app.notification;

import G.o_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.services.CaltaLioService;
import ru.meldator.vipnetandroidclient.ui.LaunchCaltaLioActivity;
import ru.meldator.vipnetandroidclient.R;

public final class LaunchPermissionNotification implements NotificationBuilder {

    public static final Logger log = LoggerFactory.getLogger(LaunchPermissionNotification.class);

    @Override // app.notification.NotificationBuilder
    public final void setAction2(String str) {
    }

    @Override // app.notification.NotificationBuilder
    public final Notification build(Context context, Object obj) {
        log.trace("Show request launch VPN permission notification");
        Intent launchIntent = new Intent(context, LaunchCaltaLioActivity.class);
        Intent stopIntent = new Intent(context, CaltaLioService.class).setAction("vipnetandroidclient.intent.action.STOP_VPN").putExtra("source", "USER: From launch notification");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // Built under the key vpn_high, the same key LicenseNotification uses.
        o_2 builder = new o_2(context, "vpn_high");
        builder.t.icon = R.drawable.ic_notification_vpn;
        builder.d(bitmap);
        builder.p = context.getResources().getColor(R.color.notification_accent, null);
        builder.e = o_2.b(context.getString(R.string.app_name));
        builder.f = o_2.b(context.getString(R.string.vpn_launch_permission_text));
        // Both PendingIntents use request code 0 and FLAG_IMMUTABLE, so their intents cannot be
        // altered when sent.
        builder.g = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.t.deleteIntent = PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE);
        return builder.a();
    }
}
