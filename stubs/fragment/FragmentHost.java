// Stand-in: the state of androidx.fragment's FragmentHostCallback that the app's merged copies of
// its internals read: the host's fragment manager (the stand-in fragment.FragmentManager).
package fragment;

public class FragmentHost {
    public final FragmentManager fragmentManager = new FragmentManager();
}
