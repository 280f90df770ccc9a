/*
 * Draws one week as a full-width row whose day cells come from WidgetRowContent, followed by a
 * divider unless index marks the last entry of weeks. The index must be the position of this week
 * in weeks for that check to hold.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.wrapContentHeight
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WidgetDayColumnContent(
    private val index: Int,
    private val weeks: List<List<Pair<Long, List<AppWidgetTodoOne>>>>,
    private val title: String,
    private val widgetInfo: WidgetInfo,
    private val days: List<Pair<Long, List<AppWidgetTodoOne>>>,
    private val weekId: Long
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        Row(
            modifier = GlanceModifier.fillMaxSize().wrapContentHeight(),

        ) { WidgetRowContent(widgetInfo, days, weekId)(this) }
        // no divider after the last week
        if (index != weeks.size - 1) {
            // With a single week, index 0 is already the last one, so no divider is drawn.
            WidgetContent.renderDivider(title)
        }
    }
}
