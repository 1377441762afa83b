// Stand-in: the obfuscated queues.QueueNode for RxJava 2's node of its linked queue
// (MpscLinkedQueue.LinkedQueueNode, rxjava 2): the value and, as the reference, the next node.
package queues;

import java.util.concurrent.atomic.AtomicReference;

public final class QueueNode extends AtomicReference<QueueNode> {
    public Object value;
}
