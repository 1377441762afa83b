// Stand-in: obfuscated name of androidx.appcompat.widget.ResourceManagerInternal (appcompat-resources
// 1.3.1): b() gives the shared instance, c(context, resId) its getDrawable.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class Q0_2 {
    private static Q0_2 instance;

    private final ResourceManagerInternal manager;

    private Q0_2(ResourceManagerInternal manager) {
        this.manager = manager;
    }

    /** get() */
    public static synchronized Q0_2 b() {
        if (instance == null) {
            instance = new Q0_2(ResourceManagerInternal.get());
        }
        return instance;
    }

    /** getDrawable(context, resId) */
    public Drawable c(Context context, int resId) {
        return manager.getDrawable(context, resId);
    }
}
