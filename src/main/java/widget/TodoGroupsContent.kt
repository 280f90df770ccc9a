package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class TodoGroupsContent(
    private val widget: DailyAppWidget,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val taskOrder: Int,
    private val todoState: State<Map<AppWidgetTodoOne, List<AppWidgetSubOne>>?>,
) {
    @Composable
    operator fun invoke() {
        // The value stays null until the first emission, and sortTodos receives it as it is.
        val sortedTodos = WidgetContent.sortTodos(todoState.value, taskOrder)
        widget.renderTodoGroups(context, widgetInfo, sortedTodos)
    }
}
