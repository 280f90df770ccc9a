package widget

import androidx.datastore.preferences.core.MutablePreferences
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import app.main.parseDate
import app.main.toDateLong

internal suspend fun moveWidgetDateForward(
  widgetType: Int,
  widgetId: Int,
  dataStore: MutablePreferences
) {
  val dateKey = WidgetContent.getWidgetDate(WidgetInfo(widgetType, widgetId, dataStore))
  val currentDate = parseDate(dateKey)
  val emptyFolded = emptySet<String>()
  // Types 333, 222 and 111 step by a month, a week and a day and reset the folded ids to an empty
  // set. Types 555 and 444 step by a month and a week and keep the folded ids. Any other type
  // writes nothing.
  when (widgetType) {
    333 -> {
      // plusMonths clamps to the last valid day, so the 31st of a month followed by a 30-day month
      // becomes the 30th.
      dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.plusMonths(1).toDateLong()
      dataStore[WidgetContent.foldedTodoIdSetKey(widgetType, widgetId)] = emptyFolded
    }
    222 -> {
      dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.plusWeeks(1).toDateLong()
      dataStore[WidgetContent.foldedTodoIdSetKey(widgetType, widgetId)] = emptyFolded
    }
    111 -> {
      dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.plusDays(1).toDateLong()
      dataStore[WidgetContent.foldedTodoIdSetKey(widgetType, widgetId)] = emptyFolded
    }
    555 -> dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.plusMonths(1).toDateLong()
    444 -> dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.plusWeeks(1).toDateLong()
  }
}
