/*
 * Array-backed binary min-heap of HeapNode ordered by compareTo. Each node records its own index
 * and its owning heap, so it can be removed from any position. insert appends a node and sifts it
 * up. removeAt moves the last node into the hole and sifts it up or down. The size is kept in a
 * volatile field accessed through sizeUpdater, and slots at or beyond the size are null.
 */
package coroutine.internal;

import scheduler.HeapNode;
import scheduler.NodeHeap;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ScheduleHeap
{
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ScheduleHeap.class, "_size$volatile");
    /**
     * Number of live nodes. Entries 0 to size minus 1 of heap are filled.
     */
    private volatile int _size$volatile;
    /**
     * Null until the first insert, which allocates four slots.
     */
    public HeapNode[] heap;

    public final void siftUp(int i)
    {
        while (i > 0)
        {
            HeapNode[] nodes = this.heap;
            Intrinsics.checkNotNull(nodes);
            // The parent of index i is (i - 1) / 2. For example, 5 and 6 both map to 2.
            int i2 = (i - 1) / 2;
            Comparable comparable = nodes[i2];
            Intrinsics.checkNotNull(comparable);
            HeapNode node = nodes[i];
            Intrinsics.checkNotNull(node);
            // A parent equal to the child does not move, so sifting ends at the first parent that
            // is not greater.
            if (comparable.compareTo(node) <= 0)
            {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    public final void swap(int i, int i2)
    {
        HeapNode[] nodes = this.heap;
        Intrinsics.checkNotNull(nodes);
        HeapNode second = nodes[i2];
        Intrinsics.checkNotNull(second);
        HeapNode first = nodes[i];
        Intrinsics.checkNotNull(first);
        nodes[i] = second;
        nodes[i2] = first;
        // Index fields are updated together with the swap, so each node's index stays equal to its
        // slot.
        second.index = i;
        first.index = i2;
    }

    public final void insert(HeapNode node)
    {
        // The node is tied to this heap before it is placed, and removeAt clears that link.
        node.setHeap((NodeHeap) this);
        HeapNode[] nodes = this.heap;
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = sizeUpdater;
        if (nodes == null)
        {
            nodes = new HeapNode[4];
            this.heap = nodes;
        }
        else if (atomicIntegerFieldUpdater.get(this) >= nodes.length)
        {
            // A full array is doubled before the new node goes into slot size. For example, size 4
            // with length 4 grows to length 8.
            Object[] copy = Arrays.copyOf(nodes, atomicIntegerFieldUpdater.get(this) * 2);
            nodes = (HeapNode[]) copy;
            this.heap = nodes;
        }
        int i = atomicIntegerFieldUpdater.get(this);
        atomicIntegerFieldUpdater.set(this, i + 1);
        nodes[i] = node;
        node.index = i;
        siftUp(i);
    }

    public final HeapNode removeAt(int index)
    {
        HeapNode[] nodes = this.heap;
        Intrinsics.checkNotNull(nodes);
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = sizeUpdater;
        // The size is reduced first, so the new size is also the index of the last node, and that
        // slot ends up holding the removed node.
        atomicIntegerFieldUpdater.set(this, atomicIntegerFieldUpdater.get(this) - 1);
        if (index < atomicIntegerFieldUpdater.get(this))
        {
            swap(index, atomicIntegerFieldUpdater.get(this));
            int i = (index - 1) / 2;
            boolean movedUp = false;
            // Compares the node moved in from the end with its new parent and swaps it upward when
            // it is smaller. For example, with size 5, removeAt(1) leaves size 4, moves slot 4
            // into slot 1 and compares it with slot 0.
            if (index > 0)
            {
                Comparable comparable = nodes[index];
                Intrinsics.checkNotNull(comparable);
                HeapNode parent = nodes[i];
                Intrinsics.checkNotNull(parent);
                if (comparable.compareTo(parent) < 0)
                {
                    swap(index, i);
                    siftUp(i);
                    movedUp = true;
                }
            }
            // Otherwise the moved node sinks down to its place
            if (!movedUp)
            {
                while (true)
                {
                    int i2 = (index * 2) + 1;
                    if (i2 >= atomicIntegerFieldUpdater.get(this))
                    {
                        break;
                    }
                    HeapNode[] children = this.heap;
                    Intrinsics.checkNotNull(children);
                    int i3 = i2 + 1;
                    // Picks the smaller of the two children. A right child at or beyond the size
                    // is not considered.
                    if (i3 < atomicIntegerFieldUpdater.get(this))
                    {
                        Comparable comparable2 = children[i3];
                        Intrinsics.checkNotNull(comparable2);
                        HeapNode left = children[i2];
                        Intrinsics.checkNotNull(left);
                        if (comparable2.compareTo(left) < 0)
                        {
                            i2 = i3;
                        }
                    }
                    Comparable comparable3 = children[index];
                    Intrinsics.checkNotNull(comparable3);
                    HeapNode child = children[i2];
                    Intrinsics.checkNotNull(child);
                    if (comparable3.compareTo(child) <= 0)
                    {
                        break;
                    }
                    swap(index, i2);
                    index = i2;
                }
            }
        }
        HeapNode removed = nodes[atomicIntegerFieldUpdater.get(this)];
        Intrinsics.checkNotNull(removed);
        // Detaching marks the node as outside any heap, and clearing the slot keeps entries beyond
        // the size null.
        removed.setHeap(null);
        removed.index = -1;
        nodes[atomicIntegerFieldUpdater.get(this)] = null;
        return removed;
    }
}
