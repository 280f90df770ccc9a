package widget

class UpdateWidgetEventCoroutine(
    val repository: WidgetRepository,
    val eventId: Long,
    val subOneIds: LongArray,
    val completed: Boolean,
    val timestamp: Long
) {
    suspend operator fun invoke() {
        // One DAO call covers every sub-item id with the same flag and timestamp.
        repository.eventDao.setSubOnesCompleted(eventId, subOneIds, completed, timestamp)
    }
}
