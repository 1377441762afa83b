package x0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observers of the debug pager, by kind. Kind 1: the enforcer's; every lifecycle event of
 * the host re-applies the fragments' max lifecycles.
 */
public final class a_2 implements LifecycleEventObserver {
    public final int a;
    public final Object b;

    public a_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ((J0.d_2) this.b).b(false);
    }
}
