/*
 * Declares the reads and writes on free highlighters. The suspend members must run inside a
 * coroutine and return counts or row ids. The LiveData members return at once, and callers observe
 * the holder for values.
 */
package app.todo.dao

import androidx.lifecycle.LiveData
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.util.Label

interface FreeHighlighterDao {
    suspend fun insert(highlighter: FreeHighlighter): Long

    suspend fun delete(highlighter: FreeHighlighter): Int

    suspend fun updateName(name: String, id: Long): Int

    suspend fun countAll(): Int

    /**
     * The batch insert returns one id per item, and the batch update returns a single count.
     */
    suspend fun insertAll(items: List<FreeHighlighter>): LongArray

    suspend fun updateAll(items: List<FreeHighlighter>): Int

    /**
     * Returns Label rows instead of FreeHighlighter rows. getByColor and getByName allow a null
     * result when nothing matches.
     */
    fun getByColors(colors: List<String>): LiveData<List<Label>>

    fun getAll(): LiveData<List<FreeHighlighter>>

    fun getByColor(color: String): LiveData<FreeHighlighter?>

    suspend fun getByName(name: String): FreeHighlighter?
}
