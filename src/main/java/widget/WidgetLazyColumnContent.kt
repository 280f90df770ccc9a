/*
 * Adds a single item to a lazy list scope, keyed by the id of the third group. The item's content
 * hands rendering to WidgetItemContent4 with the widget's data, so groups must hold at least three
 * entries.
 */
package widget

import android.content.Context
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import lazylist.LazyListScope

class WidgetLazyColumnContent(
    private val groups: List<Pair<Long, List<String>>>,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val widgetId: Long,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(key = groups[2].first) {
            WidgetItemContent4(widgetId, context, widgetInfo, groups).invoke(this)
        }
    }
}
