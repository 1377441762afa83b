package header;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the drawer's header (the point name row), looked up by NavigationDrawerFragment.
 */
public final class DrawerHeaderBinding {
    public final LinearLayout headerLayout;
    public final FrameLayout pointNameRlay;
    public final TextView pointName;

    public DrawerHeaderBinding(LinearLayout headerLayout, FrameLayout pointNameRlay, TextView pointName) {
        this.headerLayout = headerLayout;
        this.pointNameRlay = pointNameRlay;
        this.pointName = pointName;
    }
}
