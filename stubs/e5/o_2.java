// Stand-in: the fuse hook of kotlinx.coroutines.flow.internal.FusibleFlow (kotlinx-coroutines-core)
// under its obfuscated names (e5.o_2, a = fuse). The flows that implement it here are the app's
// own flow classes (app.flow), which carry their own Flow/FlowCollector types, so it does not
// extend the library interface.
package e5;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface o_2 {
    Object a(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
