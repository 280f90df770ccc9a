/*
 * Fills a lazy list with one item per day: DateKeyLookup supplies each item's key, and
 * WidgetItemContent2 reads the same days list by position, so both must see the same list.
 */
package widget

import android.content.Context
import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class LazyWidgetContent(
    private val days: ArrayList<Pair<Long, List<String>>>,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val weekId: Long
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        lazy.items(days.size, DateKeyLookup(days), WidgetItemContent2(weekId, context, widgetInfo, days))
    }
}
