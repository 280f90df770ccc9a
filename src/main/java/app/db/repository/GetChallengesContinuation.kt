package app.db.repository

class GetChallengesContinuation(
        private val repository: EventRepository,
        private val eventId: Long) {
    /**
     * Runs getTodoOneSubMap again on every invoke for the stored eventId.
     */
    suspend operator fun invoke() = repository.eventDao.getTodoOnesWithSubOnes(eventId)
}
