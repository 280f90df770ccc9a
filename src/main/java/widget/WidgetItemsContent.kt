/*
 * Renders the day section for the entry at the given index of items through
 * WidgetContent.renderDaySection, passing along the widget's context, info and id. The index must
 * lie within items, or the lookup throws before anything is drawn.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import lazylist.LazyItemScope

class WidgetItemsContent(
    private val items: List<Pair<Long, List<String>>>,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val widgetId: Long,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        WidgetContent
            .renderDaySection(
                context = context,
                widgetInfo = widgetInfo,
                widgetId = widgetId,
                tasks = items[index],
            )
    }
}
