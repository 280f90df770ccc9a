package widget

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class TodoGroupsContent(
    private val widget: DailyAppWidget,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val position: Int,
    private val todoState: State<Map<AppWidgetTodoOne, List<AppWidgetSubOne>>>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Skipping is allowed only when the masked changed bits equal 2 and the composer permits
        // it.
        if ((p2 and 11) != 2 || !p1.skipping) {
            val taskOrder1 = WidgetContent.sortTodos(todoState.value, position)
            widget.renderTodoGroups(context, widgetInfo, taskOrder1, p1, 584)
        } else p1.skipToGroupEnd()
    }
}
