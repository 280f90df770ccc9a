package app.db.repository

import android.app.Application

import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne

class EventRepository(
    application: Application
) {
    /**
     * Built once per repository from the database singleton; the !! throws NullPointerException
     * during construction if getInstance returns null.
     */
    val eventDao = EventDB.getInstance(application)!!.eventDao()

    suspend fun insertTodo(todo: Todo, todoOne: TodoOne, subs: List<Sub>) = InsertTodoContinuation(this, todo, todoOne, subs)()

    suspend fun insertChallenge(todo: Todo, todoOnes: List<TodoOne>, subs: List<Sub>) =
        InsertChallengeContinuation(this, todo, todoOnes, subs)()

    suspend fun updateTodo(todo: Todo, todoOne: TodoOne, addedSubs: List<Sub>, updatedSubs: List<Sub>, deletedSubs: List<Sub>) =
        UpdateTodo(this, todo, todoOne, addedSubs, updatedSubs, deletedSubs)()

    suspend fun changeTodoToChallenge(todo: Todo, todoOne: TodoOne, todoOnes: List<TodoOne>, addedSubs: List<Sub>,
        updatedSubs: List<Sub>, deletedSubs: List<Sub>) =
        ChangeTodoToChallengeContinuation(this, todo, todoOne, todoOnes, addedSubs, updatedSubs, deletedSubs)()

    suspend fun updateChallenge(todo: Todo, todoOnes: List<TodoOne>, addedSubs: List<Sub>, updatedSubs: List<Sub>,
        deletedSubs: List<Sub>) = UpdateChallengeContinuation(this, todo, todoOnes, addedSubs, updatedSubs, deletedSubs)()

    suspend fun deleteTodo(todo: Todo) = DeleteTodoContinuation(this, todo)()

    suspend fun delete(todo: Todo) = DeleteTodoContinuation(this, todo)()

    /** Gives up one day of a challenge: the TodoOne stays but is no longer valid. */
    suspend fun delete(todoOneId: Long) = GiveUpChallengeContinuation(this, todoOneId)()

    /** Sets is_valid of one challenge day (retry = true). */
    suspend fun updateTodoOne(todoOneId: Long, valid: Boolean) = UpdateTodoOne(this, todoOneId, valid)()

    suspend fun getSubsByTodoId(todoId: Long) = GetChallengesContinuation(this, todoId)()

    suspend fun getChallengeDates(todoId: Long) = GetChallengeDatesContinuation(this, todoId)()

    suspend fun getTodoWithSubs(todoIds: LongArray) = GetTodoWithSubsContinuation(this, todoIds)()

    suspend fun copyTodos(dates: LongArray, todoSubs: Map<Todo, List<Sub>>) = CopyTodosContinuation(this, dates, todoSubs)()

    /** Moves one TodoOne to another date. */
    suspend fun update(todoOneId: Long, date: Long) = UpdateTodoOneWithIds(this, todoOneId, date)()

    /**
     * completedTime reaches the DAO as the last argument of completeSubOne.
     */
    suspend fun update(subOne: SubOne, completed: Boolean, completedTime: Long) =
        UpdateEventOneCompletedStatus(this, subOne, completed, completedTime)()

    suspend fun update(todoOne: TodoOne, subOneIds: List<Long>) = UpdateEventOneCompletedStatusContinuation(this, todoOne, subOneIds)()

    suspend fun update(todoOnes: List<TodoOne>) = UpdateTodoOnes(this, todoOnes)()

    suspend fun updateSubOneCompletionStatus(subOneId: Long, completed: Boolean) =
        UpdateSubOneCompletedStatus(this, subOneId, completed)()

    /**
     * Not suspend: returns whatever observeTodoOnesOfDate gives for the sort type and date, so
     * collecting it is left to the caller.
     */
    fun getEventsForDay(sortType: Int, date: Long) = eventDao.observeTodoOnesOfDate(sortType, date)

    /**
     * Passes the range straight through; startDate and endDate keep that order as the DAO's second
     * and third arguments.
     */
    fun getEventsForRange(sortType: Int, startDate: Long, endDate: Long) = eventDao.observeCalendarColors(sortType, startDate, endDate)

}
