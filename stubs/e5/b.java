// Stand-in: forwards the obfuscated name e5.b to internal constants of kotlinx.coroutines.flow.internal
// (kotlinx-coroutines-core): a = AbstractSharedFlowKt.EMPTY_RESUMES, b = NullSurrogateKt.NULL.
package e5;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.internal.Symbol;

public final class b {
    public static final Continuation[] a = AbstractSharedFlowKt.EMPTY_RESUMES;
    public static final Symbol b = NullSurrogateKt.NULL;

    private b() {
    }
}
