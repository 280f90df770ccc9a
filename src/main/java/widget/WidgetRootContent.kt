/*
 * Root composable of the weekly widget. It reads the widget's Glance preferences and derives the
 * week range and task order from them. It collects two DAO flows as state and renders
 * WeekBodyContent inside GlanceTheme. Both states start as null, so the first pass renders without
 * data and recomposes when values arrive.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.glance.GlanceTheme
import androidx.datastore.preferences.core.Preferences
import androidx.glance.currentState
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WidgetRootContent(
    private val widgetId: Int,
    private val dataSource: WidgetRepository,
    private val widget: WeeklyCalendarAppWidget,
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        // currentState reads the preferences held for this Glance widget instance.
        val widgetConfigPreferences = currentState<Preferences>()
        // This is the same type code the refresh and delete edits use, so the preference keys line
        // up.
        val widgetType = 222
        val info = WidgetInfo(widgetType, widgetId, widgetConfigPreferences)
        val week = WidgetContent.getWeekRange(info)
        val orderType = WidgetContent.getTaskOrder(info)
        // Per-day strings for the week, in orderType order. The map keys are yyyyMMdd Longs,
        // matching how WeekBodyContent looks them up.
        val allTodosByDay = (
            dataSource.eventDao.getCalendarColorsFlow(
                orderType,
                week.first,
                week.second
            )
        ).collectAsState(null)
        val dayTodos =
            dataSource.eventDao.getDayItemsFlow(WidgetContent.getWidgetDate(info)).collectAsState(null)
        GlanceTheme {
            WeekBodyContent(
                widget,
                context,
                info,
                week,
                orderType,
                allTodosByDay,
                dayTodos
            )()
        }
    }
}
