/*
 * Continuation for e_2 keeping a label and a result; on resume it stores the value, sets label's
 * top bit and calls this$0.b with null and itself.
 */
package app.flow;

import app.flow.e_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProducerContinuation extends ContinuationImpl {
    public int label;
    public final e_2 this$0;
    public Object result;

    public ProducerContinuation(e_2 channelProducer, Continuation continuation) {
        super(continuation);
        this.this$0 = channelProducer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
