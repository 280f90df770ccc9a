package app.db.repository

class GetTodoWithSubsContinuation(
        private val repository: EventRepository,
        private val todoIds: LongArray) {
    suspend operator fun invoke() = repository.eventDao.getTodosWithSubs(todoIds)
}
