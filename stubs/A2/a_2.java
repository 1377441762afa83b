/*
 * Stand-in: Play in-app update's AppUpdateInfo (com.google.android.play:app-update, not served)
 * under the obfuscated name A2.a_2. a = available version code, b = update availability
 * (1 = none available), c = install status (0 = unknown), d = update priority, g = the app
 * already started an update flow with it. No update is ever offered, so a() gives no intent.
 */
package A2;

import android.app.PendingIntent;

public final class a_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public boolean g;

    public a_2(int versionCode, int availability, int installStatus, int priority) {
        this.a = versionCode;
        this.b = availability;
        this.c = installStatus;
        this.d = priority;
    }

    /** The intent that starts the update flow for the options, or null when not allowed. */
    public PendingIntent a(m options) {
        return null;
    }
}
