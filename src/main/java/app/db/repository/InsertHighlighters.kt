/*
 * Batch form of the single insert: hands the whole list to the DAO's insertAll in one call.
 */
package app.db.repository

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class InsertHighlighters(
    private val repository: HighlighterRepository,
    private val highlighters: List<FreeHighlighter>,
) {
    suspend operator fun invoke() = repository.highlighterDao.insertAll(highlighters)
}
