/*
 * Receives a map of calendar events keyed by Long, picks out the events for the activity's
 * selected date on a background thread, and passes the result to the date list adapter.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.viewmodel.CalendarSelectorsLambda
import com.garnetix.app.android.highlighttodo.activity.CalendarActivity
import com.garnetix.app.android.highlighttodo.util.CalendarTodoEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class CalendarEventsListener(private val activity: CalendarActivity): (Map<Long, List<CalendarTodoEvent>>) -> Unit {
    override fun invoke(map: Map<Long, List<CalendarTodoEvent>>) {
        activity.lifecycleScope.launch {
            //(1)選択日のイベントを抽出
            val viewModel = activity.viewModel
            // startDate is read as an eight-digit yyyyMMdd number; any other shape makes
            // LocalDate.parse throw.
            val selectedDate = LocalDate.parse(activity.startDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
            val filteredList = withContext(Dispatchers.Default) {
                app.viewmodel.CalendarSelectorsLambda(viewModel, map, selectedDate)()
            }
            //(2)画面上の選択日のイベントを表示
            activity.dateAdapter.submitList(filteredList)
            // Cancels this launched job after the list is submitted, since that is its last step.
            cancel()
        }
    }

}
