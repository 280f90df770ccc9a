/*
 * Copies a set of to-dos onto every date the user picked, then schedules a background widget
 * refresh, and also holds the calendar month being shown. Callers fill selectedDates first,
 * because scheduleWidgetUpdate turns that set into both the copy targets and the worker's input.
 * The work runs in a fixed order: it loads the to-dos with their sub-items on the IO dispatcher,
 * converts the dates, inserts the copies, and only then enqueues the worker. The month lives in a
 * LiveData that the month and year steppers read and overwrite.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.db.repository.EventRepository
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarViewModel2(application: Application) : ViewModel() {
    private val repository = EventRepository(application)
    /**
     * Mutable set shared with the caller; because it is a HashSet, the order of the date array
     * built from it is not defined.
     */
    val selectedDates = HashSet<LocalDate>()
    private val monthLiveData: MutableLiveData<YearMonth> by lazy {
        MutableLiveData<YearMonth>()
    }

    suspend fun scheduleWidgetUpdate(activity: CopyDateSelectorActivity, todoIds: LongArray) {
        val todoWithSubs = withContext(Dispatchers.IO){
            repository.getTodoWithSubs(todoIds)
        }

        // 2. 날짜 변환
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        // Each date becomes an eight-digit number: four-digit year, then two-digit month, then
        // two-digit day. Numeric order therefore matches calendar order.
        val dates = selectedDates.map { it.format(formatter).toLong() }
        val datesString = dates.toLongArray()

        // 3. 데이터 삽입
        withContext(Dispatchers.IO) {
            // This suspends until the copy finishes, so the widget work below is enqueued only
            // after the new rows exist.
            repository.copyTodos(datesString, todoWithSubs)
        }

        // 4. 위젯 업데이트 스케줄링
        val inputData = Data.Builder().apply {
            // Passes the action code as given and the same date array the rows were copied to.
            putInt("WIDGET_WORKER_ACTION", 3267)
            putLongArray("WIDGET_DATE", datesString)
        }

        val workRequest = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(inputData.build())
            .build()

        WorkManager.getInstance(activity).enqueue(workRequest)
    }

    /**
     * Returns the mutable LiveData itself, so observers and setters share it; it holds null until
     * something assigns a month.
     */
    fun getCurrentMonth(): MutableLiveData<YearMonth> {
        return monthLiveData
    }

    /**
     * Only 1 and -1 move the month; any other value does nothing. It needs a month already set, or
     * the !! throws.
     */
    fun changeMonth(dir: Int) {
        when (dir) {
            1 -> getCurrentMonth().value = getCurrentMonth().value!!.plusMonths(1)
            -1 -> getCurrentMonth().value = getCurrentMonth().value!!.minusMonths(1)
        }
    }

    /**
     * Moves a whole year while keeping the month; other values are ignored, and a month must
     * already be set.
     */
    fun changeYear(dir: Int) {
        when (dir) {
            1 -> getCurrentMonth().value = getCurrentMonth().value!!.plusYears(1)
            -1 -> getCurrentMonth().value = getCurrentMonth().value!!.minusYears(1)
        }
    }

    /**
     * Always builds a CalendarViewModel2 for the given Application, whatever class is requested,
     * and casts it to T.
     */
    class CalendarViewModelFactory(private val application: Application) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CalendarViewModel2(application) as T
        }

    }
}
