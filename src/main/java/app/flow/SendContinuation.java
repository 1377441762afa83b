/*
 * Continuation for v_2 keeping a v_2, an emitter, a ClaimSlot and a Job. invokeSuspend saves the
 * resumed value, sets label's top bit and re-enters the static v_2.j with null and itself.
 */
package app.flow;

import app.flow.v_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public v_2 L$0;
    public FlowEmitter L$1;
    public ClaimSlot L$2;
    public kotlinx.coroutines.Job L$3;
    public int label;
    public final v_2 owner;
    public Object result;

    public SendContinuation(v_2 bufferedChannel, Continuation continuation) {
        super(continuation);
        this.owner = bufferedChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        v_2.j(this.owner, null, this);
        // Whatever v_2.j returns, this method reports COROUTINE_SUSPENDED to its caller.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
