/*
 * Stand-in for the obfuscated name Q.b, SplashScreen's API 31 implementation
 * (androidx.core:core-splashscreen, not in the build): u = install, which switches the activity
 * to the theme its postSplashScreenTheme attribute names, when the theme has one.
 */
package Q;

import android.app.Activity;
import android.util.TypedValue;

public final class b implements SplashScreenImpl {
    public final Activity a;

    public b(Activity activity) {
        this.a = activity;
    }

    @Override
    public void u() {
        int attr = a.getResources().getIdentifier("postSplashScreenTheme", "attr", a.getPackageName());
        if (attr == 0) {
            return;
        }
        TypedValue value = new TypedValue();
        if (a.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            a.setTheme(value.resourceId);
        }
    }
}
