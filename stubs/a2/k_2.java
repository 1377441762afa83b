/*
 * Stand-in: the obfuscated name a2.k_2 for material's BottomSheetDialog (material), with the
 * fields the app's merged insets listener reads: g = the dialog's BottomSheetBehavior, j = the
 * bottom sheet view, n = the edge-to-edge callback (a2.j_2).
 */
package a2;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class k_2 extends BottomSheetDialog {
    public BottomSheetBehavior g;
    public View j;
    public j_2 n;

    public k_2(Context context) {
        super(context);
    }
}
