/*
 * Sets the completed flag of one sub-item by id, without needing its SubOne object.
 */
package app.db.repository

class UpdateSubOneCompletedStatus(
    private val repository: EventRepository,
    private val subOneId: Long,
    private val completed: Boolean,
) {
    suspend operator fun invoke() = repository.eventDao.updateSubOneCompleted(subOneId, completed)
}
