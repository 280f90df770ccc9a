package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceTheme
import androidx.glance.currentState
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class WidgetHeaderContent(
    private val widgetId: Int,
    private val repo: WidgetRepository,
    private val widget: DailyAppWidget,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // Current Glance state of this widget
        val preferences = currentState<Preferences>()
        val widgetInfo = WidgetInfo(111, widgetId, preferences)
        val widgetDate = WidgetContent.getWidgetDate(widgetInfo)
        val taskOrder = WidgetContent.getTaskOrder(widgetInfo)
        // The flow depends on widgetDate, so when the date in preferences changes, recomposition
        // collects the items of the new day.
        val todoState = repo.eventDao.getDayItemsFlow(widgetDate).collectAsState(null)
        GlanceTheme { TodoGroupsContent(widget, context, widgetInfo, taskOrder, todoState)() }
    }
}
