/*
 * Stand-in: CoordinatorLayout.Behavior (coordinatorlayout) under the obfuscated name E.b; the app
 * overrides onLayoutChild as k.
 */
package E;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class b<V extends View> extends CoordinatorLayout.Behavior<V> {

    public boolean k(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return k(parent, child, layoutDirection);
    }
}
