// Stand-in: the obfuscated fragment.PendingLaunch for the fragment library's record of a launch
// waiting for its result (FragmentManager.LaunchedFragmentInfo, fragment): who launched it and
// with which request code.
package fragment;

public final class PendingLaunch {
    public final String who;
    public final int requestCode;

    public PendingLaunch(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
