// Stand-in: the obfuscated layout.LayoutAccess for recyclerview's ViewBoundsCheck.Callback
// (recyclerview): the parent's edges and each child's edges.
package layout;

import android.view.View;

public interface LayoutAccess {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
