/*
 * Stand-in: kotlinx.coroutines.internal.ThreadSafeHeap (kotlinx-coroutines) as the owner type that
 * coroutine.internal.ScheduleHeap hands to its nodes.
 */
package scheduler;

public interface NodeHeap {
}
