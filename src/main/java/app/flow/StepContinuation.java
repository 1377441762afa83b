/*
 * Continuation for c_2 holding a ProducerScope, a label and a result; invokeSuspend records the
 * value, sets label's top bit and calls owner.b with null and itself.
 */
package app.flow;

import app.flow.c_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public kotlinx.coroutines.channels.ProducerScope L$0;
    public int label;
    public final c_2 owner;
    public Object result;

    public StepContinuation(c_2 stepFunction, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stepFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
