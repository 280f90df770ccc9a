package app.todo.dao

import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

interface TodoDao {
    suspend fun insertSubs(subs: List<Sub>)

    suspend fun insertSubOneList(subs: List<SubOne>)

    suspend fun insertSubOnes(accs: List<Sub>): LongArray

    suspend fun deleteSubs(subOnes: List<Sub>)

    suspend fun saveTodoOne(todo: TodoOne)

    suspend fun deleteTodoOnes(todos: List<TodoOne>): LongArray

    suspend fun deleteTodoWithSubs(todo: Todo)

    suspend fun deleteTodo(todo: Todo): Int

    suspend fun saveSubsBatch(
        todo: Todo, todoOneList: List<TodoOne>,
        insertOneList: List<Sub>, deleteOneList: List<Sub>, insertList: List<Sub>
    ) {
        // Runs before any insert, so deletion never removes rows added in this same call.
        deleteTodoWithSubs(todo)
        countTodoOnes(todoOneList)
        if (insertList.isNotEmpty()) {
            insertSubs(insertList)
        }
        if (deleteOneList.isNotEmpty()) {
            deleteSubs(deleteOneList)
        }
        // Returning here still keeps the deletes and sub inserts done above.
        if (insertOneList.isEmpty()) return
        val subOneIds = insertSubOnes(insertOneList)
        insertSubOneList(todoOneList.flatMap { oneList -> subOneIds.map { one -> SubOne(one, oneList.id) } })
    }
    suspend fun saveTodoWithSubs(
        todo: Todo, todoOne: TodoOne, deleteOneList: List<TodoOne>,
        copy: List<Sub>, deleteList: List<Sub>, insertList: List<Sub>
    ) {
        deleteTodoWithSubs(todo)
        saveTodoOne(todoOne)
        val todoOneIds = deleteTodoOnes(deleteOneList)
        
        if (insertList.isNotEmpty()) insertSubs(insertList)
        if (deleteList.isNotEmpty()) {
            deleteSubs(deleteList)
            val value = deleteList.map { it.id }
            // Pairs every id from deleteTodoOnes with the id of every sub in deleteList, so 2 ids
            // and 2 subs give 4 rows.
            insertSubOneList(todoOneIds.flatMap { id -> value.map { SubOne(it, id) } })
        }
        if (copy.isEmpty()) return
        val subOneIds = insertSubOnes(copy.map { it.copy(todoId = todo.id) })
        insertSubOneList(todoOneIds.flatMap { id -> subOneIds.map { SubOne(it, id) } } + subOneIds.map { id ->
            SubOne(
                id, todoOne.id
            )})
    }
    suspend fun saveTodoOne(
        todo: Todo,
        todoOne: TodoOne,
        subOnes: List<Sub>,
        deleteList: List<Sub>,
        insertList: List<Sub>
    ) {
        deleteTodoWithSubs(todo)
        saveTodoOne(todoOne)
        if (insertList.isNotEmpty()) insertSubs(insertList)
        if (deleteList.isNotEmpty()) deleteSubs(deleteList)
        if (subOnes.isEmpty()) return
        insertSubOneList(insertSubOnes(subOnes).map { SubOne(it, todoOne.id) })
    }

    suspend fun saveTodoOneSubs(todo: Todo, todoOne: TodoOne, list: List<Sub>) {
        val todoId = fetchTodoDetail(todo)
        val todoOneId = saveTodoOneRecord(todoOne.copy(todoId = todoId))
        if (list.isEmpty()) return
        val subOneIds = insertSubOnes(list.map { it.copy(todoId = todoId) })
        insertSubOneList(subOneIds.map { SubOne(it, todoOneId) })
    }

    suspend fun saveTodoOneCheck(todoOne: TodoOne, list: List<Long>) {
        val check = todoOne.isCompleted
        setSubOnesCompletion(list, check)
        updateSubCompleted(todoOne.id, check, todoOne.completedTimeL)
    }

    // Events without a saved todo each get their own new todo; the others are grouped by todo id
    // and every group shares one new copy of its first todo and subs.
    suspend fun saveEventSubs(eventSubs: List<Event>) {
        val norm = eventSubs.filter { it.todo.id == 0L }
        val old = eventSubs.filter { it.todo.id != 0L }.groupBy { it.todo.id }
        norm.forEach { eventSub ->
            val todoId = fetchTodoDetail(eventSub.todo)
            val subOneIds = insertSubOnes(eventSub.subEvents.map { it.sub.copy(todoId = todoId) })
            val todoOneId = saveTodoOneRecord(eventSub.todoOne.copy(todoId = todoId))
            // Relies on subOneIds coming back in the same order as subEvents, since each link
            // takes the sub id at its own index.
            insertSubOneList(eventSub.subEvents.mapIndexed { index, event ->
                event.subOne.copy(
                    subId = subOneIds[index], todoOneId = todoOneId
                )
            })
        }
        old.values.forEach { subGroup ->
            val first = subGroup.first()
            // Clearing the id to 0 gives it the same marker that sends an event down the norm path
            // above.
            val todoId = fetchTodoDetail(first.todo.copy(id = 0L))
            val subOneIds = insertSubOnes(first.subEvents.map { it.sub.copy(todoId = todoId) })
            subGroup.forEach { sub ->
                val todoOneId = saveTodoOneRecord(sub.todoOne.copy(todoId = todoId))
                // Every event in the group takes sub ids from the first event's subs by index, so
                // no event may have more sub events than the first.
                insertSubOneList(sub.subEvents.mapIndexed { index: Int, event ->
                    event.subOne.copy(subId = subOneIds[index], todoOneId = todoOneId)
                })
            }
        }
    }

    suspend fun saveTodoSubs(todo: Todo, todoOneList: List<TodoOne>, subs: List<Sub>) {
        val todoId = fetchTodoDetail(todo)
        val todoOneIds = deleteTodoOnes(todoOneList.map { it.copy(todoId = todoId) })
        if (subs.isEmpty()) return
        val subOneIds = insertSubOnes(subs.map { it.copy(todoId = todoId) })
        insertSubOneList(subOneIds.flatMap { subId -> todoOneIds.map { SubOne(subId, it) } })
    }

    // For every given id, each todo of the map is saved again as a new todo with its subs,
    // stamped with the current time.
    suspend fun updateSubEvents(sources: LongArray, subGroups: Map<Todo, List<Sub>>) {
        // Packs the current local time into a 14-digit number that fits in a Long and sorts in the
        // same order as time.
        val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
        sources.forEach { parentId ->
            subGroups.forEach { (todoParent, subs) ->
                val todoId = fetchTodoDetail(todoParent.copy(id = 0L, order = 0))
                val todoOneId = saveTodoOneRecord(TodoOne(parentId, todoId, now, ""))
                if (subs.isNotEmpty()) {
                    val movedIds = insertSubOnes(subs.map { it.copy(id = 0L, todoId = todoId) })
                    insertSubOneList(movedIds.map { SubOne(it, todoOneId) })
                }
            }
        }
    }

    suspend fun updateTodoOneDone(todoOneId: Long, ids: LongArray, state: Boolean, time: Long) {
        if (ids.isNotEmpty()) {
            updateTodoOnesValidity(ids, state)
        }
        updateTodoCompleted(todoOneId, state, time)
    }

    suspend fun updateTodoOneRemind(todoOneId: Long, subOneId: Long, state: Boolean, time: Long) {
        countSubOnes(subOneId, state)
        updateTodoCompleted(todoOneId, state, time)
    }

    suspend fun updateSubOneDone(subOne: SubOne, pinned: Boolean, time: Long) {
        val id = subOne.id
        countCompleted(id, pinned)
        updateSubCompleted(subOne.todoOneId, pinned, time)
    }

    suspend fun updateTodoCompleted(id: Long, done: Boolean, timeBox: Long)

    suspend fun getTodoSubMap(todoId: LongArray): Map<Todo, List<Sub>>

    suspend fun getTodoOneSubMap(todoId: Long): Map<TodoOne, List<SubOne>>

    suspend fun fetchTodoDetail(todo: Todo): Long

    suspend fun saveTodoOneRecord(todo: TodoOne): Long

    suspend fun countCompleted(todoId: Long, state: Boolean): Int

    suspend fun countSubOnes(todoOneId: Long, state: Boolean): Int

    suspend fun countTodoOnes(todoId: List<TodoOne>): Int

    suspend fun setSubOnesCompletion(todoOneId: List<Long>, state: Boolean)

    suspend fun updateTodoOnesValidity(todoOneId: LongArray, state: Boolean)

    fun observeTodoOne(todoId: Long): Flow<TodoOne>

    fun observeSubsOf(todoId: Long): w2.a0_2

    fun observeSubCount(todoId: Int, startTime: Long, endTime: Long): Flow<Int>

    suspend fun getSubIds(todoId: Long): List<Long>

    fun observeSubOnes(todoOneId: Int, startTime: Long, endTime: Long): w2.a0_2

    fun observeSubs(todoId: Int, startTime: Long): w2.a0_2

    fun observeTodoList(todoId: Long): w2.a0_2

    suspend fun countTodoSubs(todoId: Long): Int

    fun observeTodoCount(todoId: Int, startTime: Long, endTime: Long): Flow<Int>

    suspend fun countSubOnesState(id: Long, state: Boolean): Int

    fun observeSubsRange(todoId: Int, startTime: Long, endTime: Long): w2.a0_2

    suspend fun deleteTodoOneSubs(todoOneId: Long, subId: Long): Int

    suspend fun updateSubCompleted(subId: Long, itemDone: Boolean, itemDate: Long)

    suspend fun queryEventSubs(startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun queryEventsFrom(startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun queryEventsOne(startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun queryEventsPage(startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun queryEventsFor(startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun queryEventsAll(startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun searchTodos(query: String, startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun searchSubs(query: String, startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun searchSubOnes(query: String, startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun searchTodoSubs(query: String, startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun searchTodoOnes(query: String, startTime: Long, endTime: Long, limit: Int, offset: Int) : Any

    suspend fun searchEvents(query: String, startTime: Long, endTime: Long, limit: Int, offset: Int) : Any
}
