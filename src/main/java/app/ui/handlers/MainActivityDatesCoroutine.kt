/*
 * Builds the day list for the view model's current date and the given date map on the default
 * dispatcher, submits it to the day-of-week adapter, then cancels the calling scope.
 */
package app.ui.handlers

import app.viewmodel.MainDatesLoader
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.mainActivityDates(
    activity: MainActivity,
    dates: Map<Long,List<String>>
) {
    // dateLiveData must already hold a value, or !! throws.
    val date = activity.viewModel.dateLiveData.value!!
    val dateList = withContext(Dispatchers.Default){
        MainDatesLoader(date, dates)
    }
    activity.dayOfWeekAdapter.submitList(dateList)
    this.cancel()
}
