/*
 * Stand-in: the obfuscated name a2.j_2 for material's BottomSheetDialog.EdgeToEdgeCallback
 * (material; not in the served 1.4.0): a BottomSheetCallback made for the sheet view and the
 * window insets; e(window) = setWindow.
 */
package a2;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class j_2 extends BottomSheetBehavior.BottomSheetCallback {
    private final View bottomSheet;
    private final WindowInsetsCompat insets;
    private Window window;

    public j_2(View bottomSheet, WindowInsetsCompat insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
    }

    /** setWindow. */
    public void e(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(View view, int newState) {
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
