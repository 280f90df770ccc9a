package widget

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.datastore.preferences.core.Preferences
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class WidgetHeaderContent(
    private val widgetId: Int,
    private val repo: EventRepository,
    private val widget: DailyAppWidget,
    private val context: Context,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) != 2 || !p1.skipping) {
            // Current Glance state of this widget
            p1.startReplaceableGroup(-534706435)
            val preferences = p1.consume(r1.i_2.c_4) as Preferences
            p1.endReplaceableGroup()
            // Built with class key 111 from this widget's id and its current state.
            val widgetInfo = WidgetInfo(111, widgetId, preferences)
            val widgetDate = WidgetContent.getWidgetDate(widgetInfo)
            // Read once here and handed on as the position used for sorting.
            val taskOrder = WidgetContent.getTaskOrder(widgetInfo)
            val todoState = m5.t_2.n(repo.eventDao.load(widgetDate), p1)
            r1.t_2.a(null, m5.t_2.p(p1, 535726013, TodoGroupsContent(widget, context, widgetInfo, taskOrder, todoState)), p1, 48, 1)
        } else p1.skipToGroupEnd()
    }
}
