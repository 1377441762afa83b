package J0;

import android.view.View;

/** The debug pager's view holder: one FrameLayout container per page (viewpager2's FragmentViewHolder). */
public final class e_2 extends u0.e0_2 {
    /** The holders' view type. */
    public static final int u = 0;

    public e_2(View container) {
        super(container);
    }
}
