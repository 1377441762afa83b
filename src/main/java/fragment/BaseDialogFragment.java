package fragment;

/**
 * Base of the app's dialog fragments: a DialogFragment (h0.q_2) that the app writes with the real
 * callbacks.
 */
public class BaseDialogFragment extends h0.q_2 {
    public BaseDialogFragment() {
        super();
    }

    /**
     * Dismisses the dialog; with allowStateLoss it may go after the host's state was saved.
     */
    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        e0(allowStateLoss, fromOnDismiss);
    }
}
