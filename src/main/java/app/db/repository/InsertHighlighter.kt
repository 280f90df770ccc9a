/*
 * Wraps inserting one highlighter as a callable object; invoke returns whatever the DAO's insert
 * returns.
 */
package app.db.repository

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class InsertHighlighter(
    private val repository: HighlighterRepository,
    private val highlighter: FreeHighlighter,
) {
    suspend operator fun invoke() = repository.highlighterDao.insert(highlighter)
}
