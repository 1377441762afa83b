package bottomsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets: Material's BottomSheetDialogFragment with the renamed helpers its
 * sheets call.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public BaseBottomSheetFragment() {
        super();
    }

    /** requireContext() */
    public final Context W() {
        return requireContext();
    }

    /** dismiss() */
    public final void d0() {
        dismiss();
    }
}
