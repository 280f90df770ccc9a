package widget

class UpdateWidgetSubJob(
    private val repository: WidgetRepository,
    private val eventOneId: Long,
    private val subOneId: Long,
    private val isCompleted: Boolean,
    private val completedTime: Long,
) {
    suspend fun run() {
        // Passes the completion flag and time for subOneId under eventOneId to the DAO.
        repository.eventDao.setSubOneCompletedById(eventOneId, subOneId, isCompleted, completedTime)
    }
}
