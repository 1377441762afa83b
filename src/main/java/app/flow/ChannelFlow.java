/*
 * Wraps an upstream collectable. collect builds an e_2 that holds this flow, a shared slot seeded
 * with e5.b.b and the downstream emitter, then collects upstream into that e_2.
 */
package app.flow;

import app.flow.e_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Ref;

public final class ChannelFlow implements FlowCollectable {
    public final FlowCollectable upstream;

    public ChannelFlow(FlowCollectable upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowEmitter emitter, Continuation continuation) {
        Ref.ObjectRef slot = new Ref.ObjectRef();
        slot.element = e5.b.b;
        e_2 channelProducer = new e_2(this, slot, emitter);
        Object result = upstream.collect(channelProducer, continuation);
        // A suspension marker passes through unchanged; any other upstream result is replaced by
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
