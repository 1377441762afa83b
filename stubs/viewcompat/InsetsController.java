/*
 * Stand-in: androidx.core's SoftwareKeyboardControllerCompat.Impl30 (core 1.13, newer than the
 * core 1.6.0 served here) under the half-renamed name viewcompat.InsetsController: the soft
 * keyboard controller of a view from API 30, through the view's window insets controller.
 */
package viewcompat;

import android.view.View;

public final class InsetsController {
    public final View view;

    public InsetsController(View view) {
        this.view = view;
    }
}
