package widget

class UpdateWidgetSubJob(
    private val repository: WidgetRepository,
    private val eventOneId: Long,
    private val dateMillis: Long,
    private val isCompleted: Boolean,
    private val subOneId: Long,
) {
    suspend fun run() {
        // Passes the completion flag for subOneId under eventOneId on dateMillis to the DAO.
        repository.eventDao.setSubOneCompletedById(eventOneId, dateMillis, isCompleted, subOneId)
    }
}
