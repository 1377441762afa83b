/*
 * Adapter: BottomSheetBehavior's package-private drag helper and setStateInternal (material), for
 * the app's copy of its settling runnable (DispatchRunnable kind 8).
 */
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public final class SettleAccess {
    private SettleAccess() {
    }

    public static ViewDragHelper dragHelper(BottomSheetBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
