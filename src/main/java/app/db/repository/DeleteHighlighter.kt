/*
 * Wraps one highlighter deletion as a callable object forwarding to the repository's DAO.
 */
package app.db.repository

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class DeleteHighlighter(
    val repository: HighlighterRepository,
    val highlighter: FreeHighlighter,
) {
    suspend operator fun invoke() = repository.highlighterDao.delete(highlighter)
}
