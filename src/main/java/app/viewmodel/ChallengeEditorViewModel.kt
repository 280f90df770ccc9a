package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import app.db.repository.EventRepository
import app.db.repository.HighlighterRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ChallengeEditorViewModel(application: Application) : ViewModel() {

    private val todoRepository = EventRepository(application)
    private val labelRepository = HighlighterRepository(application)
    val dateIdLiveData by lazy { MutableLiveData<Long>() }
    val subEventsLiveData by lazy { MutableLiveData<List<SubEvent>>() }
    val comment by lazy { MutableLiveData<String>() }
    val labelKey by lazy { MutableLiveData<String>() }
    /**
     * Each new labelKey value replaces the previous DAO query source.
     */
    val labels = labelKey.switchMap { labelRepository.highlighterDao.getByColor(it) }
    /**
     * The value of this list becomes the WIDGET_DATE array sent to the widget worker.
     */
    val todoList = dateIdLiveData.switchMap { todoRepository.eventDao.observeDates(it) }

    /** Fills the editor from the event; called off the main thread, so values are posted. */
    fun initChallengeEditor(event: Event) {
        dateIdLiveData.postValue(event.todo.id)
        subEventsLiveData.postValue(event.subEvents)
        comment.postValue(event.todoOne.comment)
        labelKey.postValue(event.todo.color)
    }

    suspend fun deleteTodoAndUpdateWidget(activity: ChallengeEditorActivity, event: Event) {
        todoRepository.deleteTodo(event.todo)
        // 桌面小部件
        val data = HashMap<String, Any>().apply {
            this["WIDGET_WORKER_ACTION"] = 6564
            // The list is converted to a LongArray because WorkManager Data only accepts
            // primitives, strings and their arrays.
            this["WIDGET_DATE"] = todoList.value!!.toLongArray()
        }
        val widgetUpdateRequest = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(Data.Builder().putAll(data).build())
            .build()
        WorkManager.getInstance(activity).enqueue(widgetUpdateRequest)
    }

    suspend fun updateTodoAndUpdateWidget(
        activity: ChallengeEditorActivity,
        oldEvent: Event,
        newTitle: String
    ) {
        // An empty list is used if no sub-items have been posted yet.
        val subEvents = subEventsLiveData.value ?: listOf()
        // The seq field is renumbered from list position, so moving a sub-item from first to third
        // gives it seq 2.
        val newSubs = subEvents.mapIndexed { index, subEvent ->
            subEvent.sub.copy(seq = index)
        }
        val todoOneComment = comment.value ?: ""
        val newLabel = labels.value!!
        val time =
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
        val oldSubs = oldEvent.subEvents.map { it.sub }
        val oldSubsMap = oldSubs.map { it.id to it }.toMap()
        // A sub-item with id 0 has never been saved and is inserted.
        val addedSubs = newSubs.filter { it.id == 0L }
        // An old sub-item whose id no longer appears in the edited list is deleted.
        val deletedSubs = oldSubs.filter { oldSub ->
            newSubs.find { newSub ->
                newSub.id == oldSub.id
            } == null
        }
        // Every id left here must exist in oldSubsMap, or getValue throws.
        val savedSubs = newSubs - addedSubs.toSet()
        // Only kept sub-items whose name or position changed are written back.
        val updatedOldSubs = savedSubs.filter {
            val oldSub = oldSubsMap.getValue(it.id)
            it.name != oldSub.name || it.seq != oldSub.seq
        }
        val updatedTodo = oldEvent.todo.copy(
            name = newTitle,
            color = newLabel.color
        )
        val oldTodoOnes = todoRepository.getSubsByTodoId(oldEvent.todo.id)
        // When any sub-item was added, every per-date record is reset to not completed with
        // completedTimeL -1.
        val updatedTodoOnes = if (addedSubs.isNotEmpty()) {
            // 如果有未保存过的子目标
            oldTodoOnes.map { (todoOne, _) ->
                todoOne.copy(
                    isCompleted = false,
                    completedTimeL = -1L,
                    comment = if (todoOne.dateL != oldEvent.todoOne.dateL) todoOne.comment else todoOneComment
                )
            }
        } else {
            val newSubIds = (savedSubs.map { it.id })
            // The time is formatted as yyyyMMddHHmmss and parsed as a Long, so numeric order
            // matches time order.
            val completedTime =
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
            oldTodoOnes.map { (todoOne, oldTodoOneSubs) ->
                val intersectSubList = oldTodoOneSubs.filter { newSubIds.contains(it.subId) }
                // A record with no remaining sub-item states keeps its flag. Otherwise it is
                // complete only if all remaining states are, so if A is done and B is open,
                // deleting B makes the record complete.
                val completed = if (intersectSubList.isEmpty()) {
                    todoOne.isCompleted
                } else {
                    intersectSubList.all { it.isCompleted }
                }
                // completedTimeL changes only when completion flips. Only the record whose dateL
                // matches the edited event's takes the edited comment.
                todoOne.copy(
                    isCompleted = completed,
                    completedTimeL = if (todoOne.isCompleted != completed) (
                            if (completed) completedTime else -1L
                            ) else todoOne.completedTimeL,
                    comment = if (todoOne.dateL != oldEvent.todoOne.dateL) todoOne.comment else todoOneComment
                )
            }
        }
        todoRepository.updateChallenge(
            updatedTodo,
            updatedTodoOnes,
            addedSubs,
            updatedOldSubs,
            deletedSubs
        )

        // 桌面小部件
        val data = HashMap<String, Any>().apply {
            this["WIDGET_WORKER_ACTION"] = 1167
            this["WIDGET_DATE"] = todoList.value!!.toLongArray()
        }
        val widgetUpdateRequest = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(Data.Builder().putAll(data).build())
            .build()
        WorkManager.getInstance(activity).enqueue(widgetUpdateRequest)
    }

    class ViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A ChallengeEditorViewModel is returned whatever modelClass is requested.
            return ChallengeEditorViewModel(application) as T
        }
    }

}
