package app.fragment;

/**
 * A fragment under the name these screens use; see fragment.BaseRegistrationFragment.
 */
public class BaseRegistrationFragment extends fragment.BaseRegistrationFragment {
    public BaseRegistrationFragment() {
        super();
    }
}
