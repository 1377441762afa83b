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

public final class LaunchPermissionNotification implements NotificationBuilder {

    public static final Logger log = LoggerFactory.getLogger(LaunchPermissionNotification.class);

    @Override // app.notification.NotificationBuilder
    public final void setAction2(String str) {
    }

    @Override // app.notification.NotificationBuilder
    public final Notification build(Context context, Object obj) {
        log.trace("Show request launch VPN permission notification");
        Intent launchIntent = new Intent(context, LaunchCaltaLioActivity.class);
        // The source extra marks this stop as coming from the user via this notification.
        Intent stopIntent = new Intent(context, CaltaLioService.class).setAction("vipnetandroidclient.intent.action.STOP_VPN").putExtra("source", "USER: From launch notification");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131689472);
        o_2 builder = new o_2(context, "vpn_high");
        builder.t.icon = 2131231188;
        builder.d(bitmap);
        builder.p = context.getResources().getColor(2131100498, null);
        builder.e = o_2.b(context.getString(2131951670));
        builder.f = o_2.b(context.getString(2131952550));
        // Activity and service PendingIntents do not collide, even though both use request code 0.
        builder.g = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        // Dismissing the notification sends the STOP_VPN intent to the service, so swiping it away
        // requests a stop.
        builder.t.deleteIntent = PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE);
        return builder.a();
    }
}
