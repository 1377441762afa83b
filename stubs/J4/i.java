// Stand-in: the obfuscated name J4.i for kotlin.coroutines.jvm.internal.SuspendLambda
// (kotlin-stdlib), extended by the app's coroutine bodies (create/invokeSuspend keep their names).
package J4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i extends SuspendLambda {
    public i(int arity, Continuation completion) {
        super(arity, completion);
    }
}
