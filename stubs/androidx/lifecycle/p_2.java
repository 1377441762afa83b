// Stand-in: obfuscated name of the lifecycle-bound coroutine scope of androidx.lifecycle
// (LifecycleCoroutineScopeImpl, lifecycle-runtime-ktx 2.6.2, not served in the pom): a scope whose
// job is cancelled once its lifecycle is destroyed. o_2 registers it on its lifecycle.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class p_2 implements CoroutineScope, LifecycleEventObserver {
    public final w_2 lifecycle;
    private final CoroutineContext coroutineContext;

    public p_2(w_2 lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        if (lifecycle.lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            JobKt.cancel(coroutineContext, null);
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (lifecycle.lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.f(this);
            JobKt.cancel(coroutineContext, null);
        }
    }
}
