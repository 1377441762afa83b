/*
 * Adapter: StaggeredGridLayoutManager's package-private checkForGaps (recyclerview), for the app's
 * copy of its gap-check runnable (DispatchRunnable kind 24).
 */
package androidx.recyclerview.widget;

public final class GapCheck {
    private GapCheck() {
    }

    public static boolean checkForGaps(StaggeredGridLayoutManager layoutManager) {
        return layoutManager.checkForGaps();
    }
}
