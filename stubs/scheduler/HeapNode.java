/*
 * Stand-in: kotlinx.coroutines.internal.ThreadSafeHeapNode (kotlinx-coroutines) in the shape the
 * in-repo heap copy coroutine.internal.ScheduleHeap uses it (the index as a field, the owning heap
 * set through setHeap, ordered through compareTo).
 */
package scheduler;

public abstract class HeapNode implements Comparable<HeapNode> {
    public int index = -1;

    public abstract void setHeap(NodeHeap heap);
}
