package G;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/** Stand-in: androidx.core.app.NotificationCompat.Action (core) under the obfuscated name G.i. */
public class i extends NotificationCompat.Action {
    public i(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
