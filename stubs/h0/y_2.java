// Stand-in: obfuscated name of androidx.fragment.app.Fragment (fragment 1.3.6). The adapter (hooks
// C onAttach, D onCreate, E onCreateOptionsMenu, F onCreateView, G onDestroy, H onDestroyView,
// I onDetach, L onOptionsItemSelected, M onPause, N onResume, R onViewCreated; the renamed helpers
// and the field H_3) stands in fragment.BaseRegistrationFragment, the half-renamed name of the same
// class, so that both names are one fragment type. The fields f (mWho), l_2 (mAdded), E
// (mRetainInstance) and b_2 (mState) are the fragment internals the app's inlined fragment-store
// and pager code reads; v = isAdded, b0 = setMenuVisibility.
package h0;

public class y_2 extends fragment.BaseRegistrationFragment {
    public String f = java.util.UUID.randomUUID().toString();
    public boolean l_2;
    public boolean E;
    public int b_2 = -1;

    public y_2() {
        super();
    }

    public y_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** isAdded() */
    public boolean v() {
        return isAdded();
    }

    /** setMenuVisibility(menuVisible) */
    public void b0(boolean menuVisible) {
        setMenuVisibility(menuVisible);
    }
}
