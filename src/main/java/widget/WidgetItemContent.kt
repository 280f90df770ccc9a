/*
 * Renders one day section for a lazy list item by passing the fourth entry of groups, together
 * with the widget's context, info and id, to WidgetContent.renderDaySection. groups must hold at
 * least four entries, or the lookup throws.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import androidx.glance.appwidget.lazy.LazyItemScope

class WidgetItemContent(
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val groups: List<Pair<Long, List<String>>>,
    private val widgetId: Long,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val group = groups[3]
        WidgetContent
            .renderDaySection(context, widgetInfo, group, widgetId)
    }
}
