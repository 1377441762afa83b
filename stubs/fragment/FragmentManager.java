// Stand-in: the state of androidx.fragment's FragmentManager (fragment 1.7) that the app's merged
// copies of its internals read: the back stack change listeners, the intent-sender launches waiting for a result (the fragment's
// "who" and request code), the fragment store looked up by "who", and the predictive-back
// transition with its pending-actions flags. fragment 1.3.6 (the version served here that links)
// keeps all of these package-private; no fragment manager of the running app is of this type.
package fragment;

import java.util.ArrayDeque;

public class FragmentManager {
    public final ArrayDeque<PendingLaunch> pendingLaunches = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
    public final java.util.ArrayList<Object> backStackChangeListeners = new java.util.ArrayList<>();
    public FragmentTransaction transition;
    public boolean executingActions;

    /** Runs the queued transactions; true when any ran. */
    public boolean execPendingActions(boolean allowStateLoss) {
        boolean ran = false;
        FragmentTransaction pending = transition;
        if (pending != null && pending.pendingTasks != null) {
            for (Runnable task : pending.pendingTasks) {
                task.run();
                ran = true;
            }
            pending.pendingTasks.clear();
        }
        return ran;
    }

    /** Brings the fragments up to date: runs the queued transactions. */
    public void dispatchUpdate() {
        execPendingActions(true);
    }

    /** Ends the back stack change that the transition started. */
    public void finishBackStack() {
        executingActions = false;
    }
}
