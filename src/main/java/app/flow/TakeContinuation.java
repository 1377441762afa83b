/*
 * Continuation for FlowFunction holding a FlowFunction reference, a label and a result;
 * invokeSuspend keeps the resumed value, sets label's top bit and returns owner.invoke called with
 * null and itself.
 */
package app.flow;

import app.functions.FlowFunction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TakeContinuation extends ContinuationImpl {

    public FlowFunction L$0;
    public int label;
    public final FlowFunction owner;
    public Object result;

    public TakeContinuation(FlowFunction flowFunction, Continuation continuation) {
        super(continuation);
        this.owner = flowFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
