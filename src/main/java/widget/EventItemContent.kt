/*
 * Renders the i-th day entry of a lazy widget list by handing its date pair, with the shared
 * context, widget info and row id, to WidgetContent.renderDaySection.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.lazy.LazyItemScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class EventItemContent(
    private val dateEventList: List<Pair<Long, List<String>>>,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val rowId: Long
) {
    @Composable
    fun LazyItemScope.ItemContent(i: Int) {
        // Throws if i is outside dateEventList.
        val dateEventPair = dateEventList[i]
        WidgetContent.renderDaySection(
            context = context,
            widgetInfo = widgetInfo,
            dateEventPair = dateEventPair,
            rowId = rowId
        )
    }
}
