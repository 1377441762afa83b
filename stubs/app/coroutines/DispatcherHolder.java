// Stand-in: the half-renamed app.coroutines.DispatcherHolder of kotlinx.coroutines
// (kotlinx-coroutines-core / -android): main is MainScope(), the scope on the main dispatcher.
package app.coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DispatcherHolder {
    public static final CoroutineScope main = CoroutineScopeKt.MainScope();

    private DispatcherHolder() {
    }
}
