// Stand-in: obfuscated name of androidx.lifecycle.LifecycleRegistry (lifecycle-runtime 2.6.2): a
// handle on a real Lifecycle with the renamed members the app uses. The registries it stands for
// (a host's or the process's) belong to the library, so this forwards to them.
package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

public final class w_2 {
    /** The lifecycle this stands for. */
    public final Lifecycle lifecycle;
    /** Lifecycle.internalScopeRef: where the lifecycle's coroutine scope is kept. */
    public final AtomicReference<Object> a;

    public w_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.a = lifecycle.getInternalScopeRef();
    }

    /** addObserver(observer) */
    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    /** handleLifecycleEvent(event) */
    public void d(Lifecycle.Event event) {
        ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
    }

    /** removeObserver(observer) */
    public void f(LifecycleObserver observer) {
        lifecycle.removeObserver(observer);
    }
}
