// Stand-in: forwards the obfuscated name y_2 to androidx.appcompat.widget.AppCompatDrawableManager
// (appcompat 1.3.1). Its DEFAULT_MODE is private there; b holds the same mode.
package androidx.appcompat.widget;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class y_2 {
    /** DEFAULT_MODE */
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    private y_2() {
    }

    /** getPorterDuffColorFilter(color, mode) */
    public static PorterDuffColorFilter c(int color, PorterDuff.Mode mode) {
        return AppCompatDrawableManager.getPorterDuffColorFilter(color, mode);
    }
}
