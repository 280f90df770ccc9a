package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.db.repository.EventRepository
import app.db.repository.HighlighterRepository
import app.ui.handlers.DialogHostActivity
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TodoEditViewModel(application: Application) : ViewModel() {
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TodoEditViewModel(application) as T
        }
    }

    val repository =  EventRepository(application)

    fun init(startDate: Long) = TodoCreatorInitLambda(this, startDate)()

    suspend fun saveTodo(context: DialogHostActivity, title: String) {
        val date = dateLiveData.value!!
        val dateLong = date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        val challengeDates = challengeDatesLiveData.value ?: LongArray(0)
        // Sub events get seq values 0..n-1 from their list position, whatever seq they held
        // before.
        val subTodos = subEventsLiveData.value?.mapIndexed { index, se ->
            se.sub.copy(seq = index)
        }
            ?: emptyList()
        val description = titleLiveData.value ?: ""
        val freeHighlighter = labelsLiveData.value!!
        val time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
        var ids: LongArray? = null
        if (challengeDates.isNotEmpty()) {
            // The save date is added to the challenge dates and duplicates are dropped. For
            // example, challenge dates {a, b} with save date b give ids {a, b}.
            ids = (challengeDates + dateLong).distinct().toLongArray()
            val todo = Todo(0L, title, freeHighlighter.color, 1)
            val todoOnes = ids.sortedBy { it }.map { TodoOne(it, time, description) }
            repository.insertChallenge(todo, todoOnes, subTodos)
        } else {
            val todo = Todo(0L, title, freeHighlighter.color, 0)
            val todoOne = TodoOne(dateLong, time, description)
            repository.insertTodo(todo, todoOne, subTodos)
        }
        // Tell the widget worker which dates were saved
        val map = HashMap<String, Any>()
        map["WIDGET_WORKER_ACTION"] = 1246
        map["WIDGET_DATE"] = ids ?: dateLong
        val mapData = Data.Builder().putAll(map).build()
        val appWidgetPostNotification = OneTimeWorkRequest.Builder(AppWidgetWorker::class.java)
            .setInputData(mapData)
        WorkManager
            .getInstance(context)
            .enqueue(appWidgetPostNotification.build())
    }

    /**
     * Appends the sub event and renumbers every seq in place by position; subEventsLiveData must
     * already hold a list, because it is read with !!.
     */
    fun addSubEvent(taskEvent: SubEvent) {
        // Subtask won't insert to database unless Task requires insert
        subEventsLiveData.value = (subEventsLiveData.value!! + taskEvent).mapIndexed { index, se-> se.sub.seq = index; se }
    }

    val dateLiveData: MutableLiveData<LocalDate> by lazy { MutableLiveData<LocalDate>() }
    val challengeDatesLiveData: MutableLiveData<LongArray> by lazy { MutableLiveData<LongArray>() }
    fun setChallengeDates(ls:LongArray)
    {
        challengeDatesLiveData.value = ls
    }
    val subEventsLiveData: MutableLiveData<List<SubEvent>> by lazy { MutableLiveData<List<SubEvent>>() }
    /**
     * seq acts as a position. If seq equals the list size, the sub event is a new row and is
     * appended only when its name is not blank. Otherwise a blank name removes the row with that
     * seq and renumbers the rest; for example, removing seq 1 from three rows leaves seq 0 and 1.
     * A non-blank name replaces only that row's name.
     */
    fun updateSubEvent(subEvent: SubEvent) {
        val subOne = subEvent.sub
        val old = subEventsLiveData.value ?: emptyList()
        if (old.size == subOne.seq) {
            if (subOne.name.isNotBlank())  subEventsLiveData.postValue(old + subEvent)
        } else {
            if (subOne.name.isBlank()) {
                subEventsLiveData.postValue(old.filter { it.sub.seq != subOne.seq }.mapIndexed{ index, se -> se.sub.seq = index; se})
            } else {
                subEventsLiveData.postValue(old.map { if (it.sub.seq == subOne.seq) it.copy(sub = it.sub.copy(name = subOne.name)) else it })
            }
        }
    }

    val titleLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val queryLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val labelRepository = HighlighterRepository(application)
    /**
     * Each new query switches to getByColor for that color, so labelsLiveData stays empty until
     * queryLiveData is set.
     */
    val labelsLiveData = queryLiveData.switchMap { it ->
        return@switchMap labelRepository.highlighterDao.getByColor(it)
    }
}
