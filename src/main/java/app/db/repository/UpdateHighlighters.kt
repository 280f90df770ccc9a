/*
 * Passes the full list of highlighters to the DAO's updateAll in a single call.
 */
package app.db.repository

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class UpdateHighlighters(
    private val repository: HighlighterRepository,
    private val highlighters: List<FreeHighlighter>,
) {
    suspend operator fun invoke() = repository.highlighterDao.updateAll(highlighters)
}
