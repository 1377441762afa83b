package app.ui2

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchStartupTask(
    val context: Context,
    val controller: EnvironmentViewModel
) {

    /**
     * This suspends the caller until ChecksumDisplayCoroutine finishes on the Default dispatcher.
     */
    suspend fun run() {
        withContext(Dispatchers.Default) {
            ChecksumDisplayCoroutine(context, controller).invoke()
        }
    }
}
