/*
 * Collectable flow backed by a ChannelCollector. collect passes the collector to the delegate's c
 * method, cast to A_2. a returns this same flow when a buffer request would add nothing, and
 * otherwise builds a new flow through w_2.e.
 */
package app.flow;

import app.flow.A_2;
import app.flow.w_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedFlow implements FlowSubscriber, FlowCollectable, e5.o_2 {
    @Override
    public final Object collect(FlowEmitter collector, Continuation continuation) {
        ((A_2) delegate).c(collector, continuation);
        // The delegate's own result is dropped, so callers of collect always get
        // COROUTINE_SUSPENDED.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public final ChannelCollector delegate;

    public BufferedFlow(ChannelCollector delegate) {
        this.delegate = delegate;
    }

    @Override
    public final FlowCollectable a(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // A buffer of at most one value that drops the oldest adds nothing to this flow
        if (capacity >= 0 && capacity < 2) {
            if (onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                return this;
            }
        }
        // Capacity -2 with DROP_OLDEST is handled like the small-buffer case above, so no wrapper
        // is built.
        if (capacity == -2 && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
            return this;
        }
        // For example, capacity 5, or any capacity with SUSPEND, ends up here.
        return w_2.e(this, context, capacity, onBufferOverflow);
    }
}
