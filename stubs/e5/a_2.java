// Stand-in: the obfuscated name e5.a_2 for kotlinx.coroutines.flow.internal.AbstractSharedFlow
// (kotlinx-coroutines-core), the base of the app's shared-flow classes.
package e5;

import kotlinx.coroutines.flow.internal.AbstractSharedFlow;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public abstract class a_2<S extends AbstractSharedFlowSlot<?>> extends AbstractSharedFlow<S> {
}
