/*
 * Holds the calendar screen's selected date and view type and derives the day's events, the
 * month's event map and the day's highlighter labels from the date through chained switchMap
 * queries on the repositories. Changing the date by setDate, shiftMonth or shiftDay re-runs those
 * queries and resets the per-date cache fields. The suspend update methods each write to the
 * repository on the IO dispatcher, then enqueue a one-time AppWidgetWorker request whose input
 * holds an action code and the affected date or dates.
 */
package app.viewmodel

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.db.repository.EventRepository
import app.db.repository.HighlighterRepository
import app.main.CalendarType
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import com.garnetix.app.android.highlighttodo.util.Label
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarViewModel3(application: Application) : ViewModel() {
    val dateLiveData: MutableLiveData<LocalDate> = MutableLiveData()
    val viewTypeLiveData: MutableLiveData<CalendarType> = MutableLiveData()
    private val eventRepository: EventRepository = EventRepository(application)
    private val colorRepository: HighlighterRepository = HighlighterRepository(application)
    /**
     * Reset to empty together with completionCache whenever the selected date changes, so whatever
     * is kept here belongs to the date on screen.
     */
    var cacheKey = ""
    val completionCache = HashMap<Long, Boolean>()

    /**
     * Each new date re-queries the day's events, ordered by the stored TASK_ORDER preference.
     */
    val dayEvents: LiveData<List<Event>> = dateLiveData.switchMap { date ->
        val taskOrder = try {
            // If reading the preference throws, the same default of 5 is used as for a missing
            // key.
            SharedPreferencesHolder.sharedPreferences.getInt("TASK_ORDER", 5)
        } catch (e: Exception) {
            5
        }
        // The date becomes its yyyyMMdd digits read as a Long, so days compare numerically in
        // calendar order.
        val key = date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        eventRepository.getEventsForDay(taskOrder, key)
    }
    /**
     * Runs on every date change, even within the same month; the range covers day 1 through the
     * month's last day as yyyyMMdd numbers.
     */
    val monthEvents: LiveData<Map<Long, List<String>>> = dateLiveData.switchMap { date ->
        val taskOrder = try {
            SharedPreferencesHolder.sharedPreferences.getInt("TASK_ORDER", 5)
        } catch (e: Exception) {
            5
        }
        // atDay(1) and atEndOfMonth give the month's bounds, so a 30-day month ends at day 30 and
        // February follows leap years.
        val start = YearMonth.of(date.year, date.month).atDay(1)
            .format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        val end = YearMonth.of(date.year, date.month).atEndOfMonth()
            .format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        eventRepository.getEventsForRange(taskOrder, start, end)
    }

    /**
     * Follows dayEvents, so the labels update after each date change once the day's events arrive.
     */
    val dayColors: LiveData<List<Label>> =
        dayEvents.switchMap { events ->
            if (events.isEmpty()) {
                // An empty day emits an empty list without calling the repository.
                liveData {
                    emit(emptyList())
                }
            } else {
                // distinct keeps each highlight color once, even when several events share it.
                val colors = events.map { it.todo.color }.distinct()
                colorRepository.getHighlighters(colors)
            }
        }


    /**
     * Ignores modelClass and always builds a CalendarViewModel3, so it must only be asked for that
     * type.
     */
    class CalendarViewModelFactory(private val application: Application)
        : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CalendarViewModel3(application) as T
        }
    }

    /**
     * Setting the same date again is a no-op, which keeps the caches and avoids re-triggering the
     * switchMap queries.
     */
    fun setDate(date: LocalDate) {
        if (dateLiveData.value != date) {
            cacheKey = ""
            completionCache.clear()
            dateLiveData.value = date
        }
    }

    fun setViewType(viewType: CalendarType) {
        viewTypeLiveData.value = viewType
        // commit = true writes the view type synchronously, before the call returns.
        SharedPreferencesHolder.sharedPreferences.edit(commit = true) {
            putString("VIEW_TYPE", viewType.name)
        }
    }

    /**
     * Only -1 and 1 move the month; any other value returns without changes. A date must already
     * be set, or the !! throws.
     */
    fun shiftMonth(direction: Int) {
        val newDate = when (direction) {
            -1 -> dateLiveData.value!!.minusMonths(1)
            1 -> dateLiveData.value!!.plusMonths(1)
            else -> {
                return
            }
        }
        cacheKey = ""
        completionCache.clear()
        // Month navigation always lands on day 1, even when the previous day-of-month was clamped
        // by minusMonths or plusMonths.
        dateLiveData.value = newDate.withDayOfMonth(1)
    }

    /**
     * Same rules as shiftMonth, except the day moves by one and may cross into another month or
     * year.
     */
    fun shiftDay(direction: Int) {
        val newDate = when (direction) {
            -1 -> dateLiveData.value!!.minusDays(1)
            1 -> dateLiveData.value!!.plusDays(1)
            else -> {
                return
            }
        }
        cacheKey = ""
        completionCache.clear()
        dateLiveData.value = newDate
    }


    // Start Update Widget
    suspend fun updateWidgetRange(activity: MainActivity, toCopy: Long, widgetMin: Long, widgetMax: Long) {
        // The repository write happens off the main thread and finishes before the worker is
        // enqueued.
        withContext(Dispatchers.IO) {
            eventRepository.update(toCopy, widgetMax)
        }
        val data = Data.Builder()
            .putInt("WIDGET_WORKER_ACTION", 9711)
            .putLongArray("WIDGET_DATE", longArrayOf(widgetMin, widgetMax))
            .build()
        val request = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(data)
            .build()
        WorkManager
            .getInstance(activity)
            .enqueue(request)
    }

    suspend fun updateWidgetForSubTodo(activity: MainActivity, subEvents: List<SubEvent>, subOne: SubOne) {
        // True when every other sub item is already completed; minus drops only the first entry
        // equal to subOne, and a lone sub item gives an empty list, so all returns true. With
        // three sub items, toggling the one open item while the other two are done takes the
        // event-wide branch.
        val changeEventCompletion = subEvents
            .map { it.subOne }
            .minus(subOne)
            .all { it.isCompleted }
        // The toggle sets the opposite of the current state; a completion stores the current local
        // time as a yyyyMMddHHmmss Long, and un-completing stores -1.
        val newIsCompleted = !subOne.isCompleted
        val newTodoTime = if (newIsCompleted) {
            SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong()
        } else -1L
        if (changeEventCompletion) {
            withContext(Dispatchers.IO) {
                eventRepository.update(subOne, newIsCompleted, newTodoTime)
            }
        } else {
            val sId = subOne.id
            withContext(Dispatchers.IO) {
                eventRepository.updateSubOneCompletionStatus(sId, newIsCompleted)
            }
        }
        val data = Data.Builder()
            .putInt("WIDGET_WORKER_ACTION", 3265)
            .putLong("WIDGET_DATE", dateLiveData.value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
            .build()
        val request = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(data)
            .build()
        WorkManager
            .getInstance(activity)
            .enqueue(request)
    }

    suspend fun updateWidgetForEvent(activity: MainActivity, event: Event) {
        val newIsCompleted = !event.todoOne.isCompleted
        val todoOne = event.todoOne
        val newTodoTime = when {
            newIsCompleted -> SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong()
            else -> -1L
        }
        val toUpdate = todoOne.copy(isCompleted = newIsCompleted, completedTimeL = newTodoTime)

        // sub todos whose completion differs from the new state
        val subOnes = event.subEvents.map { it.subOne }
        val newSubOnes = subOnes.filter { it.isCompleted != newIsCompleted }
        val intIds = newSubOnes.map { it.id }

        withContext(Dispatchers.IO) {
            eventRepository.update(toUpdate, intIds)
        }

        val data = Data.Builder()
            .putInt("WIDGET_WORKER_ACTION", 3265)
            .putLong("WIDGET_DATE", dateLiveData.value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
            .build()
        val request = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(data)
            .build()
        WorkManager
            .getInstance(activity)
            .enqueue(request)
    }

    suspend fun updateWidgetForTodo(activity: MainActivity, deleted: Todo) {
        val datesList = withContext(Dispatchers.IO) {
            eventRepository.getChallengeDates(deleted.id)
        }
        withContext(Dispatchers.IO) {
            eventRepository.delete(deleted)
        }

        val data = Data.Builder()
            .putInt("WIDGET_WORKER_ACTION", 6564)
            .putLongArray("WIDGET_DATE", datesList.toLongArray())
            .build()
        val request = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(data)
            .build()
        WorkManager
            .getInstance(activity)
            .enqueue(request)
    }

    suspend fun updateWidgetForTodoDate(activity: MainActivity, todo: Todo, widgetMin: Long) {
        withContext(Dispatchers.IO) {
            eventRepository.delete(todo)
        }

        val data = Data.Builder()
            .putInt("WIDGET_WORKER_ACTION", 6721)
            .putLong("WIDGET_DATE", widgetMin)
            .build()
        val request = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(data)
            .build()
        WorkManager
            .getInstance(activity)
            .enqueue(request)
    }

    suspend fun updateWidgetForTodoOne(activity: MainActivity, deleted: TodoOne) {
        withContext(Dispatchers.IO) {
            // Deletes by id, and the widget date is taken from the deleted item's own dateL.
            eventRepository.delete(deleted.id)
        }

        val data = Data.Builder()
            .putInt("WIDGET_WORKER_ACTION", 3247)
            .putLong("WIDGET_DATE", deleted.dateL)
            .build()
        val request = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(data)
            .build()
        WorkManager
            .getInstance(activity)
            .enqueue(request)
    }

    suspend fun updateWidgetForReorder(activity: MainActivity, events: List<TodoOne>) {
        // Requires dayEvents to hold a value. The day's stored seq values are kept in ones, then
        // the list is renumbered 0..n-1 by position.
        var dayEvents = this.dayEvents.value!!.map { it.todoOne }
        val ones = dayEvents.associate { it.id to it.seq }
        dayEvents = dayEvents.mapIndexed { i, todo ->
            todo.copy(seq = i)
        }
        // Each id in events is expected in the day list; otherwise sortedEvents is shorter than
        // events and indexing it fails.
        val sortingIds = events.map { it.id }
        val sortedEvents = dayEvents
            .filter { it.id in sortingIds }
            .map { it.seq }
            .sorted()
        // The reordered items take over the position slots their group already held. With day
        // items A, B, C, D, where C and B are passed in as [C, B], the slots 1 and 2 go to C then
        // B.
        val reEvents = events.mapIndexed { i, todo ->
            todo.copy(seq = sortedEvents[i])
        }
        // Items outside the reordered group are written only when their position differs from
        // their stored seq. In the example, stored seqs of 10 and 13 for A and D differ from 0 and
        // 3, so both are rewritten.
        val altEvents = dayEvents.filter { it.id !in sortingIds }
            .filter { ones[it.id] == null || it.seq != ones[it.id] }
            .plus(reEvents)

        withContext(Dispatchers.IO) {
            eventRepository.update(altEvents)
        }

        val data = Data.Builder()
            .putInt("WIDGET_WORKER_ACTION", 3265)
            .putLong("WIDGET_DATE", dateLiveData.value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
            .build()
        val request = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(data)
            .build()
        WorkManager
            .getInstance(activity)
            .enqueue(request)
    }
}
