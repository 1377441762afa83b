// Stand-in: obfuscated name of androidx.fragment.app.Fragment (fragment 1.3.6). The adapter (hooks
// C onAttach, D onCreate, E onCreateOptionsMenu, F onCreateView, G onDestroy, H onDestroyView,
// I onDetach, L onOptionsItemSelected, M onPause, N onResume, R onViewCreated; the renamed helpers
// and the field H_3) stands in fragment.BaseRegistrationFragment, the half-renamed name of the same
// class, so that both names are one fragment type.
package h0;

public class y_2 extends fragment.BaseRegistrationFragment {
    public y_2() {
        super();
    }

    public y_2(int contentLayoutId) {
        super(contentLayoutId);
    }
}
