/*
 * Receives items one at a time through an emit call that takes a Continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowEmitter {
   Object emit(Object item, Continuation continuation);
}
