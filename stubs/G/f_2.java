/* Stand-in: forwards the obfuscated name G.f_2 to androidx.core.app.ActivityCompat (core). */
package G;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class f_2 {
    private f_2() {
    }

    /** finishAffinity. */
    public static void d(Activity activity) {
        ActivityCompat.finishAffinity(activity);
    }
}
