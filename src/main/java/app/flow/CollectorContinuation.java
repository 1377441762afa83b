/*
 * Continuation used by CollectorFunction; on resume it stores the value, sets the top bit of label
 * and calls owner.invoke again with itself.
 */
package app.flow;

import app.functions.CollectorFunction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {

    public kotlinx.coroutines.flow.internal.SafeCollector L$0;
    public int label;
    public final CollectorFunction owner;
    public Object result;

    public CollectorContinuation(CollectorFunction collectorFunction, ContinuationImpl continuation) {
        super(continuation);
        this.owner = collectorFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
