// Stand-in: forwards the half-renamed app.coroutines.CoroutineBuilders to kotlinx.coroutines'
// BuildersKt (kotlinx-coroutines-core): launch is the default-argument form of launch (mask bit
// 1 = context, 2 = start left at their default).
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }
}
