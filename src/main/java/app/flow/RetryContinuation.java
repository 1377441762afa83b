/*
 * Continuation for o_2 keeping an o_2, an emitter, a Throwable and a long alongside label and
 * result; on resume it stores the value, sets label's top bit and calls owner.c with itself.
 */
package app.flow;

import app.flow.o_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public o_2 L$0;

    public FlowEmitter L$1;

    public Throwable L$2;
    public long J$0;
    public int label;
    public final o_2 owner;
    public Object result;

    public RetryContinuation(o_2 retryFunction, ContinuationImpl continuation) {
        super(continuation);
        this.owner = retryFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, this);
    }
}
