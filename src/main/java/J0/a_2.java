package J0;

import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.debug.DebugFragmentStateAdapter;

/**
 * Places a page's fragment that had to wait while the fragment manager's state was saved: at the
 * first lifecycle event after that, once, if the page's container is attached.
 */
public final class a_2 implements LifecycleEventObserver {
    public final DebugFragmentStateAdapter a;
    public final e_2 b;

    public a_2(DebugFragmentStateAdapter adapter, e_2 holder) {
        this.a = adapter;
        this.b = holder;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (a.fragmentManager.isStateSaved()) {
            return;
        }
        source.getLifecycle().removeObserver(this);
        if (((FrameLayout) b.a).isAttachedToWindow()) {
            a.placeFragment(b);
        }
    }
}
