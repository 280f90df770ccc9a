/*
 * Composable entry for the weekly widget screen. It builds WidgetInfo for type 444 from the
 * current Glance preferences, derives the week range and task order, and collects the matching
 * calendar items as state. It then renders WeekCalendarLambda inside GlanceTheme.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceTheme
import androidx.glance.currentState
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WidgetScreenLambda(
    private val `$widgetId`: Int,
    private val `$repository`: WidgetRepository,
    private val `$receiver`: MonthlyCalendarWidget,
    private val `$context`: Context
) {
  @Composable
  operator fun invoke() {
    val preferences = currentState<Preferences>()
    val info = WidgetInfo(444, `$widgetId`, preferences)
    val dateRange = WidgetContent.getWeekRange(info)
    // collectAsState starts at null, so the first composition draws every day with an empty list
    // until the flow emits.
    val dataState = WidgetContent.getTaskOrder(info).let { order ->
      `$repository`.eventDao.getCalendarItemsFlow(order, dateRange.first, dateRange.second).collectAsState(initial = null)
    }
    GlanceTheme {
      WeekCalendarLambda(`$receiver`, `$context`, info, dateRange, dataState)()
    }
  }
}
