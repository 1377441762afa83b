/*
 * Bridges a constraint tracker into a coroutine channel. The first listener starts tracking, and
 * each newly added listener at once receives the current state. When the channel closes, the
 * listener is removed, and removing the last one stops tracking. Here, every listener change
 * happens under the tracker's lock.
 */
package app.work.constraints

import androidx.work.t_2
import app.work.constraints.trackers.TRACKER_LOG_TAG
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Registers a listener on the controller's tracker and keeps it until the producer is closed.
internal suspend fun ProducerScope<Any>.collectConstraintState(controller: BaseConstraintController<Any>) {
    val listener = ConstraintFlowEmitter(controller, this)
    val tracker = controller.tracker
    synchronized(tracker.lock) {
        // A listener that is already present is not added again and receives no state.
        if (tracker.listeners.add(listener)) {
            if (tracker.listeners.size == 1) {
                tracker.state = tracker.initialState
                t_2.d().a(TRACKER_LOG_TAG, "${tracker::class.java.simpleName}: initial state = ${tracker.state}")
                tracker.startTracking()
            }
            listener.emit(tracker.state)
        }
    }
    this.awaitClose {
        synchronized(tracker.lock) {
            tracker.listeners.remove(listener)
            if (tracker.listeners.isEmpty()) {
                tracker.stopTracking()
            }
        }
    }
}
