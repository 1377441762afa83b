package app.notification;

import android.app.Notification;
import android.content.Context;

public interface NotificationBuilder {

    /**
     * Implementations may ignore this; the launch and status builders do.
     */
    void setAction2(String str);

    /**
     * Строит уведомление по переданному состоянию.
     *
     * @return Notification
     */
    Notification build(Context context, Object pending);
}
