/*
 * Stand-in: the half-renamed name notify.NotifyBuilder for androidx.core.app.NotificationCompat.Builder
 * (core), as app.notify.NotificationComposer, with the category the app sets by name (applied when
 * the notification is built).
 */
package notify;

import android.app.Notification;
import android.content.Context;

import app.notify.NotificationComposer;

public class NotifyBuilder extends NotificationComposer {
    public String category;

    public NotifyBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public Notification build() {
        setCategory(category);
        return super.build();
    }
}
