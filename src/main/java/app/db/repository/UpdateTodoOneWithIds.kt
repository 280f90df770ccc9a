package app.db.repository

class UpdateTodoOneWithIds(
    private val repository: EventRepository,
    private val firstId: Long,
    private val secondId: Long,
) {
    /**
     * Order matters: firstId goes first and secondId second to countSubsFor.
     */
    suspend operator fun invoke() = repository.eventDao.updateTodoOneDate(firstId, secondId)
}
