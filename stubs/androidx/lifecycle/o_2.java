// Stand-in: obfuscated name of the block that registers a lifecycle-bound coroutine scope (p_2) on
// its lifecycle (lifecycle-runtime-ktx 2.6.2, not served in the pom): run as a coroutine on the
// main dispatcher, it adds the scope as observer while the lifecycle lives, else cancels the scope.
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.JobKt;

public final class o_2 implements Function2<Object, Object, Object> {
    private final p_2 scope;

    public o_2(p_2 scope, Continuation<?> completion) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        if (scope.lifecycle.lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            scope.lifecycle.a(scope);
        } else {
            JobKt.cancel(scope.getCoroutineContext(), null);
        }
        return Unit.INSTANCE;
    }
}
