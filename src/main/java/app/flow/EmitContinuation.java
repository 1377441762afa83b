/*
 * Continuation holding an emitter, a channel iterator, a BufferedChannel and a flag. On resume it
 * records the value, sets label's top bit and re-enters w_2.d with nulls, false and itself.
 */
package app.flow;

import app.flow.w_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public FlowEmitter L$0;

    public kotlinx.coroutines.channels.ChannelIterator L$1;

    public kotlinx.coroutines.channels.BufferedChannel L$2;

    public boolean Z$0;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return w_2.d(null, null, false, this);
    }

    public EmitContinuation(Continuation continuation) {
        super(continuation);
    }
}
