// Stand-in: the back-stack record of androidx.fragment's FragmentManager (fragment 1.7) as the
// predictive-back branch of the app's merged back handler uses it (see FragmentManager here).
package fragment;

import java.util.ArrayList;

public class FragmentTransaction {
    public boolean reordering;
    public ArrayList<Runnable> pendingTasks;
    public boolean committed;

    /** Drops the transitions set on the record. */
    public void resetTransitions() {
    }

    public int commit() {
        committed = true;
        return 0;
    }
}
