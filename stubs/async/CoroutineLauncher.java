// Stand-in: forwards the obfuscated async.CoroutineLauncher.run to
// kotlinx.coroutines.BuildersKt.runBlocking (kotlinx-coroutines-core), in an empty context.
package async;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object run(Function2 block) throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
