package widget

/**
 * Sets the completion status of the sub item with the given id through the repository's
 * data source and returns the data source's result.
 */
internal class SubOneStatusUpdate(
    private val `$repository`: WidgetRepository,
    private val `$eventId`: Long,
    private val `$isCompleted`: Boolean
) {
  /**
   * The result is passed through as Any? without checking or casting.
   */
  suspend operator fun invoke(): Any? =
    `$repository`.eventDao.setSubOneCompleted(`$eventId`, `$isCompleted`)
}
