package app.db.repository

class UpdateTodoOne(
    private val repository: EventRepository,
    private val todoOneId: Long,
    private val valid: Boolean,
) {
    /**
     * Returns the DAO's result for this id and flag; call it from a coroutine.
     */
    suspend operator fun invoke() = repository.eventDao.setTodoOneValid(todoOneId, valid)
}
