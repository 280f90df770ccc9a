package app.todo.dao

import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import androidx.lifecycle.LiveData
import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.CalendarTodoEvent
import com.garnetix.app.android.highlighttodo.util.ChallengeHistory
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

interface TodoDao {
    suspend fun deleteSubs(subs: List<Sub>)

    suspend fun insertSubOnes(subOnes: List<SubOne>)

    suspend fun insertSubs(subs: List<Sub>): LongArray

    suspend fun updateSubs(subs: List<Sub>)

    suspend fun updateTodoOne(todoOne: TodoOne)

    suspend fun insertTodoOnes(todoOnes: List<TodoOne>): LongArray

    suspend fun updateTodo(todo: Todo)

    suspend fun deleteTodo(todo: Todo): Int

    suspend fun updateTodoWithTodoOnes(
        todo: Todo, todoOneList: List<TodoOne>,
        addedSubs: List<Sub>, updatedSubs: List<Sub>, deletedSubs: List<Sub>
    ) {
        updateTodo(todo)
        updateTodoOnes(todoOneList)
        if (deletedSubs.isNotEmpty()) {
            deleteSubs(deletedSubs)
        }
        if (updatedSubs.isNotEmpty()) {
            updateSubs(updatedSubs)
        }
        if (addedSubs.isEmpty()) return
        // Holds the new sub row ids, in the same order as addedSubs.
        val subOneIds = insertSubs(addedSubs)
        insertSubOnes(todoOneList.flatMap { oneList -> subOneIds.map { one -> SubOne(one, oneList.id) } })
    }
    suspend fun updateTodoWithTodoOneAndTodoOnes(
        todo: Todo, todoOne: TodoOne, newTodoOnes: List<TodoOne>,
        addedSubs: List<Sub>, updatedSubs: List<Sub>, deletedSubs: List<Sub>
    ) {
        updateTodo(todo)
        updateTodoOne(todoOne)
        // If newTodoOnes is empty, the returned array is empty, so the flatMaps below add no links
        // to new occurrences.
        val todoOneIds = insertTodoOnes(newTodoOnes)
        
        if (deletedSubs.isNotEmpty()) deleteSubs(deletedSubs)
        if (updatedSubs.isNotEmpty()) {
            updateSubs(updatedSubs)
            val value = updatedSubs.map { it.id }
            // Pairs every id from newTodoOnes with the id of every sub in updatedSubs, so 2 ids
            // and 2 subs give 4 rows.
            insertSubOnes(todoOneIds.flatMap { id -> value.map { SubOne(it, id) } })
        }
        if (addedSubs.isEmpty()) return
        val subOneIds = insertSubs(addedSubs.map { it.copy(todoId = todo.id) })
        insertSubOnes(todoOneIds.flatMap { id -> subOneIds.map { SubOne(it, id) } } + subOneIds.map { id ->
            SubOne(
                id, todoOne.id
            )})
    }
    suspend fun updateTodoOneWithSubs(
        todo: Todo,
        todoOne: TodoOne,
        addedSubs: List<Sub>,
        updatedSubs: List<Sub>,
        deletedSubs: List<Sub>
    ) {
        updateTodo(todo)
        updateTodoOne(todoOne)
        if (deletedSubs.isNotEmpty()) deleteSubs(deletedSubs)
        if (updatedSubs.isNotEmpty()) updateSubs(updatedSubs)
        if (addedSubs.isEmpty()) return
        insertSubOnes(insertSubs(addedSubs).map { SubOne(it, todoOne.id) })
    }

    suspend fun insertTodoWithTodoOne(todo: Todo, todoOne: TodoOne, list: List<Sub>) {
        val todoId = insertTodo(todo)
        val todoOneId = insertTodoOne(todoOne.copy(todoId = todoId))
        if (list.isEmpty()) return
        val subOneIds = insertSubs(list.map { it.copy(todoId = todoId) })
        insertSubOnes(subOneIds.map { SubOne(it, todoOneId) })
    }

    /**
     * The occurrence's own isCompleted value is copied onto every listed SubOne. The list goes to
     * the bulk call even when it is empty.
     */
    suspend fun saveTodoOneWithSubIds(todoOne: TodoOne, list: List<Long>) {
        val check = todoOne.isCompleted
        setSubOneCompletedByList(list, check)
        setTodoOneCompletedState(todoOne.id, check, todoOne.completedTimeL)
    }

    // Events without a saved todo each get their own new todo; the others are grouped by todo id
    // and every group shares one new copy of its first todo and subs.
    suspend fun insertEvents(eventSubs: List<Event>) {
        val norm = eventSubs.filter { it.todo.id == 0L }
        val old = eventSubs.filter { it.todo.id != 0L }.groupBy { it.todo.id }
        // Each SubOne is matched to its sub by position, so subEvents must keep the order in which
        // their subs were inserted.
        norm.forEach { eventSub ->
            val todoId = insertTodo(eventSub.todo)
            val subOneIds = insertSubs(eventSub.subEvents.map { it.sub.copy(todoId = todoId) })
            val todoOneId = insertTodoOne(eventSub.todoOne.copy(todoId = todoId))
            insertSubOnes(eventSub.subEvents.mapIndexed { index, event ->
                event.subOne.copy(
                    subId = subOneIds[index], todoOneId = todoOneId
                )
            })
        }
        // Subs are inserted once, from the first event of the group. Every event then indexes
        // subOneIds by position, so an event with more subEvents than the first one throws
        // ArrayIndexOutOfBoundsException.
        old.values.forEach { subGroup ->
            val first = subGroup.first()
            val todoId = insertTodo(first.todo.copy(id = 0L))
            val subOneIds = insertSubs(first.subEvents.map { it.sub.copy(todoId = todoId) })
            subGroup.forEach { sub ->
                val todoOneId = insertTodoOne(sub.todoOne.copy(todoId = todoId))
                insertSubOnes(sub.subEvents.mapIndexed { index: Int, event ->
                    event.subOne.copy(subId = subOneIds[index], todoOneId = todoOneId)
                })
            }
        }
    }

    /**
     * Every sub is linked to every occurrence, grouped by sub. For example, 2 subs and 3
     * occurrences give 6 rows.
     */
    suspend fun insertTodoWithTodoOnes(todo: Todo, todoOneList: List<TodoOne>, subs: List<Sub>) {
        val todoId = insertTodo(todo)
        val todoOneIds = insertTodoOnes(todoOneList.map { it.copy(todoId = todoId) })
        if (subs.isEmpty()) return
        val subOneIds = insertSubs(subs.map { it.copy(todoId = todoId) })
        insertSubOnes(subOneIds.flatMap { subId -> todoOneIds.map { SubOne(subId, it) } })
    }

    // For every given id, each todo of the map is saved again as a new todo with its subs,
    // stamped with the current time.
    suspend fun saveTodosWithSubs(dates: LongArray, subGroups: Map<Todo, List<Sub>>) {
        // The current time is packed as a 14-digit number, year first, so a later time always
        // compares as larger.
        val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
        dates.forEach { date ->
            subGroups.forEach { (todoParent, subs) ->
                val todoId = insertTodo(todoParent.copy(id = 0L, type = 0))
                val todoOneId = insertTodoOne(TodoOne(date, todoId, now, ""))
                if (subs.isNotEmpty()) {
                    // Sub ids are cleared so that new sub rows are created rather than the source
                    // rows being moved.
                    val movedIds = insertSubs(subs.map { it.copy(id = 0L, todoId = todoId) })
                    insertSubOnes(movedIds.map { SubOne(it, todoOneId) })
                }
            }
        }
    }

    /**
     * The bulk call is skipped for an empty array, but the occurrence state is always written.
     */
    suspend fun setSubOnesCompleted(todoOneId: Long, ids: LongArray, state: Boolean, time: Long) {
        if (ids.isNotEmpty()) {
            setSubOneCompletedByIds(ids, state)
        }
        setTodoOneCompleted(todoOneId, state, time)
    }

    suspend fun setSubOneCompletedById(todoOneId: Long, subOneId: Long, state: Boolean, time: Long) {
        setSubOneCompleted(subOneId, state)
        setTodoOneCompleted(todoOneId, state, time)
    }

    /**
     * The pinned flag becomes the completed state of both this SubOne and its occurrence. This
     * path uses updateSubOneCompleted and setTodoOneCompletedState rather than the primitives used
     * in setSubOneCompletedById.
     */
    suspend fun completeSubOne(subOne: SubOne, pinned: Boolean, time: Long) {
        val id = subOne.id
        updateSubOneCompleted(id, pinned)
        setTodoOneCompletedState(subOne.todoOneId, pinned, time)
    }

    suspend fun setTodoOneCompleted(id: Long, done: Boolean, timeBox: Long)

    suspend fun getTodosWithSubs(todoIds: LongArray): Map<Todo, List<Sub>>

    suspend fun getTodoOnesWithSubOnes(todoId: Long): Map<TodoOne, List<SubOne>>

    suspend fun insertTodo(todo: Todo): Long

    suspend fun insertTodoOne(todoOne: TodoOne): Long

    suspend fun updateSubOneCompleted(id: Long, state: Boolean): Int

    suspend fun setSubOneCompleted(id: Long, state: Boolean): Int

    suspend fun updateTodoOnes(todoOnes: List<TodoOne>): Int

    suspend fun setSubOneCompletedByList(subOneIds: List<Long>, state: Boolean)

    suspend fun setSubOneCompletedByIds(subOneIds: LongArray, state: Boolean)

    /**
     * Emits the widget items for one date as a map from occurrence to its sub rows.
     */
    fun getDayItemsFlow(date: Long): Flow<Map<AppWidgetTodoOne, List<AppWidgetSubOne>>>

    fun observeDates(todoId: Long): LiveData<List<Long>>

    /**
     * Same parameters as observeCalendarColors, exposed as a Flow instead of LiveData.
     */
    fun getCalendarColorsFlow(sortType: Int, startDate: Long, endDate: Long): Flow<Map<Long, List<String>>>

    suspend fun getStartDates(todoId: Long): List<Long>

    fun observeCalendarColors(sortType: Int, startDate: Long, endDate: Long): LiveData<Map<Long, List<String>>>

    fun observeTodoOnesOfDate(sortType: Int, date: Long): LiveData<List<Event>>

    fun observeTodoOneSummaries(todoId: Long): LiveData<List<ChallengeHistory>>

    suspend fun invalidateTodoOne(id: Long): Int

    /**
     * A Flow counterpart of observeCalendarItems, but typed with widget occurrences rather than
     * calendar events.
     */
    fun getCalendarItemsFlow(sortType: Int, startDate: Long, endDate: Long): Flow<Map<Long, List<AppWidgetTodoOne>>>

    suspend fun setTodoOneValid(id: Long, state: Boolean): Int

    fun observeCalendarItems(sortType: Int, startDate: Long, endDate: Long): LiveData<Map<Long, List<CalendarTodoEvent>>>

    suspend fun updateTodoOneDate(id: Long, date: Long): Int

    suspend fun setTodoOneCompletedState(id: Long, done: Boolean, time: Long)

    /**
     * The twelve paged queries below cover every combination of all, incomplete or completed,
     * ascending or descending, and with or without a keyword. Each takes the same date range and
     * paging arguments.
     */
    suspend fun getAllAsc(startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun getAllDesc(startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun getIncompleteAsc(startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun getIncompleteDesc(startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun getCompletedAsc(startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun getCompletedDesc(startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    /**
     * The keyword variants take the same range and paging arguments as the plain variants, plus
     * the search text.
     */
    suspend fun searchAllAsc(keyword: String, startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun searchAllDesc(keyword: String, startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun searchIncompleteAsc(keyword: String, startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun searchIncompleteDesc(keyword: String, startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun searchCompletedAsc(keyword: String, startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>

    suspend fun searchCompletedDesc(keyword: String, startDate: Long, endDate: Long, pageSize: Int, page: Int): List<Event>
}
