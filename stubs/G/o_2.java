/*
 * Stand-in: androidx.core.app.NotificationCompat.Builder (core) under the obfuscated name G.o_2.
 * The app fills the builder's fields directly under their obfuscated names (e = title, f = text,
 * g = content intent, j = priority, n = category, p = colour, q = visibility, t = the notification
 * whose icon and delete intent the app sets; b = the builder's own action list); a() hands them to
 * the builder's setters and builds.
 */
package G;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class o_2 extends NotificationCompat.Builder {
    public final ArrayList<NotificationCompat.Action> b;
    public final Notification t;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public String n;
    public int p;
    public int q;

    public o_2(Context context, String channelId) {
        super(context, channelId);
        this.b = mActions;
        this.t = new Notification();
        this.j = NotificationCompat.PRIORITY_DEFAULT;
        this.p = NotificationCompat.COLOR_DEFAULT;
        this.q = NotificationCompat.VISIBILITY_PRIVATE;
    }

    /** limitCharSequenceLength. */
    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /** setFlag for the flags the app sets: ongoing (2), only alert once (8), auto cancel (16). */
    public void c(int mask, boolean value) {
        switch (mask) {
            case Notification.FLAG_ONGOING_EVENT:
                setOngoing(value);
                break;
            case Notification.FLAG_ONLY_ALERT_ONCE:
                setOnlyAlertOnce(value);
                break;
            case Notification.FLAG_AUTO_CANCEL:
                setAutoCancel(value);
                break;
            default:
                throw new IllegalArgumentException("flag " + mask);
        }
    }

    /** setLargeIcon. */
    public void d(Bitmap icon) {
        setLargeIcon(icon);
    }

    /** setStyle; a G.m style takes its text (d) here. */
    public void e(NotificationCompat.Style style) {
        if (style instanceof m) {
            ((m) style).bigText(((m) style).d);
        }
        setStyle(style);
    }

    /** setTicker. */
    public void f(CharSequence ticker) {
        setTicker(ticker);
    }

    /** build. */
    public Notification a() {
        setSmallIcon(t.icon);
        if (t.deleteIntent != null) {
            setDeleteIntent(t.deleteIntent);
        }
        setContentTitle(e);
        setContentText(f);
        setContentIntent(g);
        setPriority(j);
        setCategory(n);
        setColor(p);
        setVisibility(q);
        return build();
    }
}
