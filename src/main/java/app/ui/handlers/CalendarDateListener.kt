/*
 * Passes a tapped calendar date to the main activity's view model by setting it inside a coroutine
 * on the activity's lifecycle scope.
 */
package app.ui.handlers

import app.adapter.CalendarDotAdapter
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import java.time.LocalDate
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CalendarDateListener(private val activity: MainActivity) : CalendarDotAdapter.DateClickListener {
    override fun onDateClicked(date: LocalDate, adapter: CalendarDotAdapter) {
        activity.lifecycleScope.launch {
            activity.viewModel.setDate(date)
            // Cancels the launched coroutine right after setDate returns.
            cancel()
        }
    }
}
