package ru.meldator.vipnetcomm.push_notifications;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import ru.meldator.vipnetandroidclient.R;

/**
 * Tells the user that a push for the messenger arrived: a notification with the push's title and
 * body on the app's high-priority channel (one at a time, the newest replacing the last).
 */
public final class ConnectPushNotifier {
    public static final ConnectPushNotifier INSTANCE = new ConnectPushNotifier();
    private static final int NOTIFICATION_ID = 100;

    private ConnectPushNotifier() {
    }

    public final void notifyPushReceived(Context context, String title, String body) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "vpn_high")
                .setSmallIcon(R.drawable.ic_notification_warning)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
