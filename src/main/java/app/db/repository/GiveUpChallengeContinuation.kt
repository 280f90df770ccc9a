package app.db.repository

class GiveUpChallengeContinuation(
        private val repository: EventRepository,
        private val challengeId: Long) {
    /**
     * Returns countEventsOf's result; challengeId is fixed at construction.
     */
    suspend operator fun invoke() = repository.eventDao.invalidateTodoOne(challengeId)
}
