// Stand-in: forwards the obfuscated name a5.v_2 to kotlinx.coroutines.BuildersKt and
// CoroutineScopeKt (kotlinx-coroutines-core). m and p are the default-argument forms of launch and
// runBlocking (mask bit 1 = context, 2 = start left at their default); c is MainScope().
package a5;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class v_2 {
    private v_2() {
    }

    public static CoroutineScope c() {
        return CoroutineScopeKt.MainScope();
    }

    public static Job m(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                block);
    }

    /** runBlocking(block) on an empty context; an interrupt is rethrown unchecked, as in Kotlin. */
    public static Object p(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw v_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
