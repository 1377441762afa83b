// Stand-in: the obfuscated flows.ReceiverFlowSource, the block of a callback flow
// (kotlinx-coroutines' callbackFlow): it subscribes the producer to its source.
package flows;

import kotlinx.coroutines.channels.ProducerScope;

public interface ReceiverFlowSource {
    void subscribe(ProducerScope producerScope);
}
