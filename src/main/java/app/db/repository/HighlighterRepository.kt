/*
 * Fronts the highlighter table. Each suspend method builds a one-shot command object around this
 * repository and invokes it, and every such command calls highlighterDao. getHighlighters does not
 * suspend and returns the DAO's getByColors result directly.
 */
package app.db.repository

import android.app.Application

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.HighlighterDB

class HighlighterRepository(
    application: Application
) {
    /**
     * The !! throws NullPointerException during construction if the database singleton is null.
     */
    val highlighterDao = HighlighterDB.getInstance(application)!!.getFreeHighlighterDao()

    suspend fun insert(highlighter: FreeHighlighter) = InsertHighlighter(this, highlighter)()

    suspend fun insertHighlighters(highlighters: List<FreeHighlighter>) = InsertHighlighters(this, highlighters)()

    suspend fun getHighlighterCount() = GetHighlighterCount(this)()

    suspend fun getHighlighterWithLabel(name: String) = GetHighlighterWithName(this, name)()

    suspend fun updateHighlighterName(id: Long, name: String) = UpdateHighlighterName(this, id, name)()

    suspend fun updateHighlighters(highlighters: List<FreeHighlighter>) = UpdateHighlighters(this, highlighters)()

    suspend fun delete(highlighter: FreeHighlighter) = DeleteHighlighter(this, highlighter)()

    fun getHighlighters(colors: List<String>) = highlighterDao.getByColors(colors)

}
