/*
 * Wraps the highlighter count query as a single-use callable object.
 */
package app.db.repository

class GetHighlighterCount(
    private val repository: HighlighterRepository,
) {
    suspend operator fun invoke() = repository.highlighterDao.countAll()
}
