/*
 * A source that is collected by pushing items into a FlowEmitter.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowCollectable {
   Object collect(FlowEmitter emitter, Continuation continuation);
}
