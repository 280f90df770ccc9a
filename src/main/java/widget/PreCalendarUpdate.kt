package widget

import androidx.datastore.preferences.core.MutablePreferences
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import app.main.parseDate
import app.main.toDateLong

internal suspend fun moveWidgetDateBack(
  widgetType: Int,
  widgetId: Int,
  dataStore: MutablePreferences
) {
  val dateKey = WidgetContent.getWidgetDate(WidgetInfo(widgetType, widgetId, dataStore))
  val currentDate = parseDate(dateKey)
  val emptyFolded = emptySet<String>()
  // Types 333, 222 and 111 step back a month, a week and a day and reset the folded ids to an
  // empty set. Types 555 and 444 step back a month and a week and keep the folded ids. Any other
  // type writes nothing.
  when (widgetType) {
    333 -> {
      // minusMonths clamps to the last valid day, so the 31st moving into a 30-day month becomes
      // the 30th.
      dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.minusMonths(1).toDateLong()
      dataStore[WidgetContent.foldedTodoIdSetKey(widgetType, widgetId)] = emptyFolded
    }
    222 -> {
      dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.minusWeeks(1).toDateLong()
      dataStore[WidgetContent.foldedTodoIdSetKey(widgetType, widgetId)] = emptyFolded
    }
    111 -> {
      dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.minusDays(1).toDateLong()
      dataStore[WidgetContent.foldedTodoIdSetKey(widgetType, widgetId)] = emptyFolded
    }
    555 -> dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.minusMonths(1).toDateLong()
    444 -> dataStore[WidgetContent.widgetDateKey(widgetType, widgetId)] = currentDate.minusWeeks(1).toDateLong()
  }
}
