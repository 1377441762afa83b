/* Stand-in: MPAndroidChart's Utils (not served) under the obfuscated name j1.f_2: c = dp to pixels, a = the display metrics. */
package j1;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class f_2 {
    public static DisplayMetrics a = Resources.getSystem().getDisplayMetrics();

    private f_2() {
    }

    public static float c(float dp) {
        if (a == null) {
            return dp;
        }
        return dp * a.density;
    }
}
