// Stand-in: forwards the obfuscated name l1_2 to androidx.appcompat.widget.ThemeUtils (appcompat
// 1.3.1). Its state sets are package-private there, so they are declared here with the same content.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;

public final class l1_2 {
    /** DISABLED_STATE_SET */
    public static final int[] b_2 = {-android.R.attr.state_enabled};
    /** FOCUSED_STATE_SET */
    public static final int[] c = {android.R.attr.state_focused};
    /** PRESSED_STATE_SET */
    public static final int[] d = {android.R.attr.state_pressed};
    /** CHECKED_STATE_SET */
    public static final int[] e = {android.R.attr.state_checked};
    /** EMPTY_STATE_SET */
    public static final int[] f = new int[0];

    private l1_2() {
    }

    /** getDisabledThemeAttrColor(context, attr) */
    public static int b(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    /** getThemeAttrColor(context, attr) */
    public static int c(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    /** getThemeAttrColorStateList(context, attr) */
    public static ColorStateList d(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }
}
