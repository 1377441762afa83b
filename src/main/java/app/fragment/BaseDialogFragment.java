package app.fragment;

/**
 * The app's dialog fragment base under the name these dialogs use; see fragment.BaseDialogFragment.
 */
public class BaseDialogFragment extends fragment.BaseDialogFragment {
    public BaseDialogFragment() {
        super();
    }
}
