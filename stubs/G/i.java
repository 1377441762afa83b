/* Stand-in: androidx.core.app.NotificationCompat.Action (core) under the obfuscated name G.i. */
package G;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

public class i extends NotificationCompat.Action {
    public i(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
