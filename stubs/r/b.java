/* Stand-in: the obfuscated name r.b for CustomTabsIntent's API 23 helper (androidx.browser): ActivityOptions.makeBasic(). */
package r;

import android.app.ActivityOptions;

public final class b {
    private b() {
    }

    public static ActivityOptions a() {
        return ActivityOptions.makeBasic();
    }
}
