package androidx.work

import java.util.concurrent.CancellationException

/**
 * Runs the suspending [block] in [scope] and completes [completer] with its result or its
 * failure, or cancels the completer's future when the block throws a [CancellationException].
 */
internal suspend fun runSuspendFuture(
    scope: a5.t_2,
    block: suspend a5.t_2.() -> Any?,
    completer: w.j_2<Any?>
) {
    try {
        completer.a(scope.block())
    } catch (throwable: Throwable) {
        // A cancellation marks the completer cancelled, and its fields are cleared only if the
        // future accepted cancel(true); every other failure goes to completer.b.
        if (throwable is CancellationException) {
            completer.d = true
            val future = completer.b
            if (future != null && future.c.cancel(true)) {
                completer.a = null
                completer.b = null
                completer.c = null
            }
        } else {
            completer.b(throwable)
        }
    }
}
