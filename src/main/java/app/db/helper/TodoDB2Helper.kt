package app.db.helper

import app.todo.dao.FreeHighlighterDao
import app.todo.dao.TodoDao
import com.garnetix.app.android.highlighttodo.db.Event

/**
 * Reads the old todo.db (OldDB) and writes its events into event.db during the first-visit conversion.
 */
class TodoDB2Helper {
    lateinit var oldTodoDao: app.database.dao.TodoDao
    lateinit var todoDao: TodoDao
    lateinit var freeHighlighterDao: FreeHighlighterDao

    suspend fun getOldHighlighters() = oldTodoDao.getHighlighters()

    suspend fun getOldDayTodos() = oldTodoDao.getDayTodos()

    suspend fun insertEvents(events: List<Event>) = todoDao.insertEvents(events)
}
