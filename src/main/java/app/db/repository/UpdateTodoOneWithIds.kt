package app.db.repository

class UpdateTodoOneWithIds(
    private val repository: EventRepository,
    private val todoOneId: Long,
    private val date: Long,
) {
    /**
     * Moves this todoOne to the given date.
     */
    suspend operator fun invoke() = repository.eventDao.updateTodoOneDate(todoOneId, date)
}
