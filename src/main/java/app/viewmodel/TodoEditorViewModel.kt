package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.db.repository.EventRepository
import app.db.repository.HighlighterRepository
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.db.TodoOne
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TodoEditorViewModel(application: Application) : ViewModel() {

    private val todoRepository = EventRepository(application)
    private val highlighterRepository = HighlighterRepository(application)
    private val dateLiveData by lazy { MutableLiveData<LocalDate>() }
    val challengeDatesLiveData by lazy { MutableLiveData<LongArray>() }
    private val subEventsLiveData by lazy{ MutableLiveData<List<SubEvent>>() }
    private val commentLiveData by lazy { MutableLiveData<String>() }
    val colorLiveData by lazy { MutableLiveData<String>() }
    /**
     * Each new color switches the source to the lookup for that color; a color with no match
     * yields null.
     */
    val highlighterLiveData: LiveData<FreeHighlighter?> =
        colorLiveData.switchMap { color ->
            highlighterRepository.highlighterDao.getByColor(color)
        }

    fun init(todoEvent: Event) {
        viewModelScope.launch {
            // The stored date is a yyyyMMdd number, so 20240305 parses to 2024-03-05. postValue
            // delivers later on the main thread, so getters read old values right after init.
            dateLiveData.postValue(LocalDate.parse(todoEvent.todoOne.dateL.toString(),
                DateTimeFormatter.ofPattern("yyyyMMdd")))
            subEventsLiveData.postValue(todoEvent.subEvents)
            commentLiveData.postValue(todoEvent.todoOne.comment)
            colorLiveData.postValue(todoEvent.todo.color)
        }
    }

    fun getComment() = commentLiveData

    fun getDate() = dateLiveData

    fun getSubEvents() = subEventsLiveData

    /** Numbers the sub items by their place in the list. */
    fun reorder() {
        // Changes seq on the held sub objects in place, so observers see the new order without a
        // new list.
        subEventsLiveData.value?.forEachIndexed { i, subEvent -> subEvent.sub.seq = i }
    }

    suspend fun deleteTodo(
        context: TodoEditorActivity,
        todoEvent: Event
    ) {
        todoRepository.deleteTodo(todoEvent.todo)
        val request = OneTimeWorkRequest
            .Builder(AppWidgetWorker::class.java)
            .setInputData(workDataOf(
                "WIDGET_WORKER_ACTION" to 6721,
                "WIDGET_DATE" to todoEvent.todoOne.dateL
            ))
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    suspend fun updateTodo(
        context: TodoEditorActivity,
        todoEvent: Event,
        title: String
    ) {
        // Turns the edited date back into a yyyyMMdd number, the reverse of init.
        val dateL = dateLiveData.value!!
            .format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        // No challenge dates means the plain update path below is taken.
        val challengeDates = challengeDatesLiveData.value ?: longArrayOf()
        // Each sub item takes its position in the list as its order
        val subEvents = subEventsLiveData.value?.mapIndexed {i, subEvent ->
            subEvent.copy(sub = subEvent.sub.copy(seq = i))} ?: emptyList()
        val comment = commentLiveData.value ?: ""
        val highlighter = highlighterLiveData.value!!
        val now = LocalDateTime.now().format(
            DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
        val completed = if (subEvents.isEmpty()) {
            todoEvent.todoOne.isCompleted
        } else {
            subEvents.all { it.subOne.isCompleted }
        }
        val completedTime = when {
            todoEvent.todoOne.isCompleted == completed -> todoEvent.todoOne.completedTimeL
            completed -> LocalDateTime.now().format(
                DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
            else -> -1L
        }
        val beforeSubs = todoEvent.subEvents.map { it.sub }
        val subs = subEvents.map { it.sub }
        // If the old ids were 4 and 5 and the list now holds 4 and a new sub with id 0, then the
        // new sub is added, 5 is deleted and 4 is kept.
        val updated = subs.map { it.id }
        // Subs that are not stored yet still have id 0
        val newlyAdded = subs.filter { sub -> sub.id == 0L }
        val deleted = beforeSubs.filter { sub -> sub.id !in updated }
        val keptSubs = subs - newlyAdded.toSet()
        val widgetDateL: Any
        if (challengeDates.isNotEmpty()) {
            val todo = todoEvent.todo.copy(name = title, color = highlighter.color,
                type = 1)

            val todoOne = todoEvent.todoOne.copy(
                dateL = dateL,
                isCompleted = completed,
                completedTimeL = completedTime,
                regTimeL = now,
                comment = comment)
            val otherDayTodoOnes = challengeDates.filter { it != dateL }.sortedBy { it }.map{ TodoOne(it, todo.id, now, comment) }
            todoRepository.changeTodoToChallenge(
                todo,
                todoOne,
                otherDayTodoOnes,
                newlyAdded,
                keptSubs,
                deleted
            )
            // The widget gets every challenge date plus the edited date, so the edited date can
            // appear twice.
            widgetDateL = challengeDates + dateL
        } else {
            val todo = todoEvent.todo.copy(name = title, color = highlighter.color)
            val todoOne = todoEvent.todoOne.copy(
                dateL = dateL,
                isCompleted = completed,
                completedTimeL = completedTime,
                regTimeL = now,
                comment = comment)
            todoRepository.updateTodo(todo, todoOne, newlyAdded, keptSubs, deleted)
            // In the plain path the widget only needs the single edited date.
            widgetDateL = dateL
        }
        val request = OneTimeWorkRequest
            .Builder(AppWidgetWorker::class.java)
            .setInputData(workDataOf(
                "WIDGET_WORKER_ACTION" to 3265,
                "WIDGET_DATE" to widgetDateL
            ))
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TodoEditorViewModel(application) as T
        }
    }
}
