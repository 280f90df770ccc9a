/*
 * Runs the DAO's by-name lookup for the name given at construction.
 */
package app.db.repository

class GetHighlighterWithName(
    private val repository: HighlighterRepository,
    private val name: String,
) {
    suspend operator fun invoke() = repository.highlighterDao.getByName(name)
}
