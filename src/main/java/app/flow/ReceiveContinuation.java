/*
 * Continuation for A_2 that keeps an A_2, an emitter, a SlotAllocator, a Job and one more object
 * between resumes. invokeSuspend stores the value, sets label's top bit and runs owner.c again
 * with itself.
 */
package app.flow;

import app.flow.A_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiveContinuation extends ContinuationImpl {
    public A_2 L$0;
    public FlowEmitter L$1;
    public SlotAllocator L$2;
    public kotlinx.coroutines.Job L$3;
    public Object L$4;
    public int label;
    public final A_2 owner;
    public Object result;

    public ReceiveContinuation(A_2 sharedChannel, Continuation continuation) {
        super(continuation);
        this.owner = sharedChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.c(null, this);
        // owner.c's return value is discarded, so the caller always sees suspension.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
