package app.database.dao

import com.garnetix.app.android.highlighttodo.database.entity.DayTodo
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter

interface TodoDao {

    /**
     * Suspends while the query runs, so it must be called from a coroutine.
     */
    suspend fun getHighlighters(): List<Highlighter>

    suspend fun getDayTodos(): List<DayTodo>
}
