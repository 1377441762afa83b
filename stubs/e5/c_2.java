// Stand-in: adapter for kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
// (kotlinx-coroutines-core) under its obfuscated name e5.c_2: the app's slots implement the
// obfuscated hooks a (allocateLocked) and b (freeLocked).
package e5;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public abstract class c_2 extends AbstractSharedFlowSlot<a_2> {
    public abstract boolean a(a_2 flow);

    public abstract Continuation[] b(a_2 flow);

    @Override
    public final boolean allocateLocked(a_2 flow) {
        return a(flow);
    }

    @Override
    public final Continuation[] freeLocked(a_2 flow) {
        return b(flow);
    }
}
