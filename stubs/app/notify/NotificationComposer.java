/*
 * Stand-in: the half-renamed name app.notify.NotificationComposer for
 * androidx.core.app.NotificationCompat.Builder (core), with the fields the app sets by name (color,
 * contentTitle, contentText, contentIntent, number, priority) and the notification whose icon,
 * lights and vibration it sets directly, all applied when the notification is built; setFlag = the
 * builder's flag setter for the flags the app sets, limitLength = its text length limit.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class NotificationComposer extends NotificationCompat.Builder {
    public final Notification notification;
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int number;
    public int priority;

    public NotificationComposer(Context context, String channelId) {
        super(context, channelId);
        this.notification = new Notification();
        this.priority = NotificationCompat.PRIORITY_DEFAULT;
    }

    public static CharSequence limitLength(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /** setFlag for the flags the app sets: ongoing (2) and auto cancel (16). */
    public void setFlag(int mask, boolean value) {
        switch (mask) {
            case Notification.FLAG_ONGOING_EVENT:
                setOngoing(value);
                break;
            case Notification.FLAG_AUTO_CANCEL:
                setAutoCancel(value);
                break;
            default:
                throw new IllegalArgumentException("flag " + mask);
        }
    }

    @Override
    public Notification build() {
        setSmallIcon(notification.icon);
        if ((notification.flags & Notification.FLAG_SHOW_LIGHTS) != 0) {
            setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS);
        }
        if (notification.vibrate != null) {
            setVibrate(notification.vibrate);
        }
        setColor(color);
        setContentTitle(contentTitle);
        setContentText(contentText);
        setContentIntent(contentIntent);
        setNumber(number);
        setPriority(priority);
        return super.build();
    }
}
