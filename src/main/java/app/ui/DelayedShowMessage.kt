package app.ui

import android.view.View
import kotlinx.coroutines.delay

class DelayedShowMessage(private val fragment: SearchFragment, private val query: String) {

    suspend operator fun invoke() {
        fragment.binding.overlay.visibility = View.VISIBLE
        // The overlay stays visible for 500 ms before the query's results are posted.
        delay(500L)
        fragment.viewModel.resultsLive.h(query)
    }
}
