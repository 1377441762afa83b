package J0;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.debug.DebugFragmentStateAdapter;

/**
 * The debug pager's max-lifecycle enforcer (viewpager2's FragmentStateAdapter internals, inlined with
 * the adapter): only the fragment of the current page is RESUMED, the others are held at STARTED.
 * a = page callback, b = data observer, c = lifecycle observer, d = the pager, f = the adapter.
 */
public final class d_2 {
    public b a;
    public c_2 b;
    public x0.a_2 c;
    public ViewPager2 d;
    public long e = -1L;
    public final DebugFragmentStateAdapter f;

    public d_2(DebugFragmentStateAdapter adapter) {
        this.f = adapter;
    }

    /** The ViewPager2 that holds the RecyclerView. */
    public static ViewPager2 a(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    /** Moves the current page's fragment to RESUMED and the others to STARTED. */
    public final void b(boolean dataSetChanged) {
        DebugFragmentStateAdapter adapter = this.f;
        FragmentManager fragmentManager = adapter.fragmentManager;
        if (fragmentManager.isStateSaved() || this.d == null) {
            return;
        }
        if (this.d.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        if (adapter.fragments.i() == 0 || adapter.a() == 0) {
            return;
        }
        int currentItem = this.d.getCurrentItem();
        if (currentItem >= adapter.a()) {
            return;
        }
        long currentItemId = adapter.b(currentItem);
        if (currentItemId == this.e && !dataSetChanged) {
            return;
        }
        Fragment currentFragment = (Fragment) adapter.fragments.c(currentItemId);
        if (currentFragment == null || !currentFragment.isAdded()) {
            return;
        }
        this.e = currentItemId;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment toResume = null;
        for (int ix = 0; ix < adapter.fragments.i(); ix++) {
            long itemId = adapter.fragments.f(ix);
            Fragment fragment = (Fragment) adapter.fragments.j(ix);
            if (!fragment.isAdded()) {
                continue;
            }
            if (itemId != this.e) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                toResume = fragment;
            }
            fragment.setMenuVisibility(itemId == this.e);
        }
        if (toResume != null) {
            transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
        }
        if (!transaction.isEmpty()) {
            transaction.commitNow();
        }
    }
}
