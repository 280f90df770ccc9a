/*
 * Fills a Glance lazy list with a single item, built from the first date pair and drawn by
 * WidgetContent.renderDaySection.
 */
package widget

import android.content.Context
import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class LazyColumnContent(
    private val dateEventList: List<Pair<Long, List<String>>>,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val rowId: Long
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // An empty dateEventList throws here, and any later pairs are ignored.
        val dateEventPair = dateEventList[0]

        // The pair's Long becomes the item's stable key.
        p1.item(dateEventPair.first) {
            WidgetContent.renderDaySection(
                context = context,
                widgetInfo = widgetInfo,
                dateEventPair = dateEventList[0],
                rowId = rowId
            )
        }
    }
}
