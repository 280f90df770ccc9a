/*
 * Forwards a SubOne, its completed flag and eventId to the DAO's completeSubOne, returning Unit
 * rather than the DAO result.
 */
package app.db.repository

import com.garnetix.app.android.highlighttodo.db.SubOne

class UpdateEventOneCompletedStatus(
    private val repository: EventRepository,
    private val subOne: SubOne,
    private val completed: Boolean,
    private val eventId: Long,
) {

    suspend operator fun invoke() {
        repository.eventDao.completeSubOne(subOne, completed, eventId)
    }
}
