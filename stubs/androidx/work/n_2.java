/* Stand-in: the coroutine body of WorkManager's launchFuture (work-runtime lambda, obfuscated
 * n_2): runs the block and completes the future with its result, or with its error. */
package androidx.work;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import util.future.WorkContext;

public final class n_2 implements Function2<Object, Object, Object> {
    public final Function2 block;
    public final WorkContext work;

    public n_2(Function2 block, WorkContext work, Continuation continuation) {
        this.block = block;
        this.work = work;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            Object result = block.invoke(scope, continuation);
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                work.set(result);
            }
            return result;
        } catch (Throwable error) {
            work.setException(error);
            return null;
        }
    }
}
