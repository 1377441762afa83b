/*
 * Stand-in: the obfuscated name r.d_2 for CustomTabsIntent's API 34 helper (androidx.browser 1.7+, newer
 * than the 1.3.0 in the build): ActivityOptions.setShareIdentityEnabled.
 */
package r;

import android.app.ActivityOptions;

public final class d_2 {
    private d_2() {
    }

    public static void a(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
