/*
 * Runs a startup step as a suspending block that takes a CoroutineScope: it moves to
 * Dispatchers.Default and runs a ChecksumDisplayCoroutine built from the same context and
 * controller.
 */
package app.ui2

import android.content.Context

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchStartupTask(
    val context: Context,
    val controller: EnvironmentViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The form the screen launches (a coroutine block; the continuation is given by launch). */
    constructor(context: Context, controller: EnvironmentViewModel, continuation: Continuation<*>?) : this(context, controller)

    /**
     * The scope argument is unused; the work always goes through run().
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.Default) {
            ChecksumDisplayCoroutine(context, controller, null).invokeSuspend(Unit)
        }
    }
}
