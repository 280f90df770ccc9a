package widget

import androidx.datastore.preferences.core.MutablePreferences
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import util.DateUtils

/**
 * Moves the stored start date forward one month (333, 555), week (222, 444) or day (111); other
 * types change nothing.
 */
internal suspend fun TypeUpdate2(
  widgetType: Int,
  widgetId: Int,
  dataStore: MutablePreferences
) {
  val dateKey = MonthlyCalendarWidget.getWidgetDate(WidgetInfo(widgetType, widgetId, dataStore))
  val currentDate = DateUtils.toLocalDate(dateKey)
  val emptyFolded = emptySet<String>()
  when (widgetType) {
    333 -> {
      // plusMonths clamps, so a 31st becomes the 30th when the next month has 30 days.
      dataStore[MonthlyCalendarWidget.startDateKey(widgetType, widgetId)] = DateUtils.toDateKey(currentDate.plusMonths(1))
      dataStore[MonthlyCalendarWidget.foldedKey(widgetType, widgetId)] = emptyFolded
    }
    222 -> {
      dataStore[MonthlyCalendarWidget.startDateKey(widgetType, widgetId)] = DateUtils.toDateKey(currentDate.plusWeeks(1))
      dataStore[MonthlyCalendarWidget.foldedKey(widgetType, widgetId)] = emptyFolded
    }
    111 -> {
      dataStore[MonthlyCalendarWidget.startDateKey(widgetType, widgetId)] = DateUtils.toDateKey(currentDate.plusDays(1))
      dataStore[MonthlyCalendarWidget.foldedKey(widgetType, widgetId)] = emptyFolded
    }
    // 555 and 444 keep their folded set; the others clear it.
    555 -> dataStore[MonthlyCalendarWidget.startDateKey(widgetType, widgetId)] = DateUtils.toDateKey(currentDate.plusMonths(1))
    444 -> dataStore[MonthlyCalendarWidget.startDateKey(widgetType, widgetId)] = DateUtils.toDateKey(currentDate.plusWeeks(1))
  }
}
