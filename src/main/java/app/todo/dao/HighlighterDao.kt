/*
 * Declares a single suspend read of all Highlighter rows as a plain list, callable only from a
 * coroutine.
 */
package app.todo.dao

import com.garnetix.app.android.highlighttodo.db.Highlighter

interface HighlighterDao {
    suspend fun getAll(): List<Highlighter>
}
