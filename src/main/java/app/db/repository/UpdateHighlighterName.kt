/*
 * Renames one highlighter; the DAO takes the name first, then the id.
 */
package app.db.repository

class UpdateHighlighterName(
    private val repository: HighlighterRepository,
    private val highlighterId: Long,
    private val name: String,
) {
    suspend operator fun invoke() = repository.highlighterDao.updateName(name, highlighterId)
}
