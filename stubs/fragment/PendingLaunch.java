// Stand-in: androidx.fragment's LaunchedFragmentInfo (the fragment's "who" and request code of an
// intent-sender launch waiting for its result), see FragmentManager here.
package fragment;

public final class PendingLaunch {
    public final String who;
    public final int requestCode;

    public PendingLaunch(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
