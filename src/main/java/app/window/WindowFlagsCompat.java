package app.window;

import android.annotation.TargetApi;
import android.view.Window;

/**
 * Window layout flags on newer releases: the window content is laid out inside the system bars
 * (light) or behind them (dark), as the older SYSTEM_UI_FLAG_LAYOUT_* flags did.
 */
public final class WindowFlagsCompat {
    private WindowFlagsCompat() {
    }

    @TargetApi(35)
    public static void applyApi35(Window window, boolean isLight) {
        window.setDecorFitsSystemWindows(isLight);
    }

    @TargetApi(30)
    public static void applyApi30(Window window, boolean isLight) {
        window.setDecorFitsSystemWindows(isLight);
    }
}
