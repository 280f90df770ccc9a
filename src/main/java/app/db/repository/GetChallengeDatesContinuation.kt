/*
 * Defers fetching the start dates for one event id until invoked.
 */
package app.db.repository

class GetChallengeDatesContinuation(
        private val repository: EventRepository,
        private val eventId: Long) {
    suspend operator fun invoke() = repository.eventDao.getStartDates(eventId)
}
