/*
 * Stand-in: the per-entry view-lifecycle observer of FragmentNavigator (navigation-fragment 2.6+
 * internals, an R8-merged lambda under the obfuscated name T.j_2, kind 2). navigation 2.3.5, which
 * the build holds, tracks no entry transitions, so the observer only keeps its navigator and entry.
 */
package T;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class j_2 implements LifecycleEventObserver {
    public final Object navigator;
    public final int kind;
    public final Object entry;

    public j_2(Object navigator, int kind, Object entry) {
        this.navigator = navigator;
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
