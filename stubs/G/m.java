/*
 * Stand-in: androidx.core.app.NotificationCompat.BigTextStyle (core) under the obfuscated name
 * G.m (R8 merged it with other styles, kind 0); d is the big text, taken by G.o_2.e.
 */
package G;

import androidx.core.app.NotificationCompat;

public class m extends NotificationCompat.BigTextStyle {
    public CharSequence d;

    public m(int kind) {
    }
}
