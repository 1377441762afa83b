/*
 * Accessor (material 1.4.0): reaches the package-private members of material's snackbar that the
 * app's notice manager calls: whether a snackbar is the one SnackbarManager shows now
 * (SnackbarManager.isCurrent with the bar's managerCallback) and hiding its view at once
 * (BaseTransientBottomBar.hideView). It lives in material's package for that access only.
 */
package com.google.android.material.snackbar;

public final class SnackbarAccess {
    private SnackbarAccess() {
    }

    /** Whether the bar is the snackbar the manager shows now. */
    public static boolean isCurrent(BaseTransientBottomBar<?> bar) {
        return SnackbarManager.getInstance().isCurrent(bar.managerCallback);
    }

    /** Hides the bar's view (animated when it is visible), ending with the dismiss event. */
    public static void hideView(BaseTransientBottomBar<?> bar, int event) {
        bar.hideView(event);
    }
}
