package header;

import android.view.View;

/**
 * View binding of the drawer menu's header: its layout, and the row and text of the point name.
 */
public final class DrawerHeaderBinding {
    public final View headerLayout;
    public final View pointNameRlay;
    public final View pointName;

    public DrawerHeaderBinding(View headerLayout, View pointNameRlay, View pointName) {
        this.headerLayout = headerLayout;
        this.pointNameRlay = pointNameRlay;
        this.pointName = pointName;
    }
}
