package widget

class UpdateWidgetEventCoroutine(
    val repository: WidgetRepository,
    val eventId: Long,
    val widgetIds: LongArray,
    val enabled: Boolean,
    val timestamp: Long
) {
    suspend operator fun invoke() {
        // One DAO call covers every widget id with the same flag and timestamp.
        repository.eventDao.setSubOnesCompleted(eventId, widgetIds, enabled, timestamp)
    }
}
