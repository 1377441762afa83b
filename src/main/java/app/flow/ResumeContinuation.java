/*
 * Continuation carrying a Ref.ObjectRef, a label and a result; invokeSuspend records the resumed
 * value, sets the top bit of label and calls w_2.b with two nulls and itself.
 */
package app.flow;

import app.flow.w_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

public final class ResumeContinuation extends ContinuationImpl {

    public Ref.ObjectRef L$0;
    public int label;
    public Object result;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return w_2.b(null, null, this);
    }
}
