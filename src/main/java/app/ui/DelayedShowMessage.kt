package app.ui

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedShowMessage(private val fragment: SearchFragment, private val query: String) : suspend (CoroutineScope) -> Unit {

    /** The form the search box launches (a coroutine block; the continuation is given by launch). */
    constructor(fragment: SearchFragment, query: String, continuation: Continuation<*>?) : this(fragment, query)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.binding.overlay.visibility = View.VISIBLE
        // The overlay stays visible for 500 ms before the query's results are posted.
        delay(500L)
        fragment.viewModel.resultsLive.h(query)
    }
}
