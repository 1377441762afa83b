/*
 * Stand-in: drawerlayout's DrawerLayout.ViewDragCallback (drawerlayout 1.1.1; private there) under
 * the half-renamed name drawer.DrawerPeekAnimator: the drag helper, the gravity and the layout
 * that the app's copy of its peek runnable (eldatra.TaskDispatcher kind 16) reads, under the
 * obfuscated member names it uses. Nothing in the app creates one.
 */
package drawer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerPeekAnimator {
    public final EdgeDragHelper dragHelper;
    public final int gravity;
    public final PeekLayout drawerLayout;

    public DrawerPeekAnimator(PeekLayout drawerLayout, ViewDragHelper helper, int gravity) {
        this.drawerLayout = drawerLayout;
        this.dragHelper = new EdgeDragHelper(helper);
        this.gravity = gravity;
    }

    /** The drag helper: o = its edge size, s = smoothSlideViewTo. */
    public static final class EdgeDragHelper {
        public final ViewDragHelper helper;
        public final int o;

        public EdgeDragHelper(ViewDragHelper helper) {
            this.helper = helper;
            this.o = helper.getEdgeSize();
        }

        public boolean s(View child, int finalLeft, int finalTop) {
            return helper.smoothSlideViewTo(child, finalLeft, finalTop);
        }
    }

    /**
     * The drawer layout: f = the drawer at a gravity, i = getDrawerLockMode, c = closeDrawer,
     * u = whether the children were sent a cancel already.
     */
    public static class PeekLayout extends DrawerLayout {
        public boolean u;

        public PeekLayout(Context context) {
            super(context);
        }

        public View f(int gravity) {
            int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
                if ((Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & absolute) == absolute) {
                    return child;
                }
            }
            return null;
        }

        public int i(View drawer) {
            return getDrawerLockMode(drawer);
        }

        public void c(View drawer) {
            closeDrawer(drawer);
        }
    }
}
