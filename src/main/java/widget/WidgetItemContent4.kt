/*
 * Renders one day section from the third entry of items, together with context, info and widgetId.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class WidgetItemContent4(
    val widgetId: Long,
    val context: Context,
    val info: WidgetInfo,
    val items: List<Pair<Long, List<String>>>
) {
    @Composable
    operator fun invoke(it: v1.h_2) {
        // items.get(2) needs at least three entries, otherwise it throws
        // IndexOutOfBoundsException.
        WidgetContent.renderDaySection(context, info, items.get(2), widgetId)
    }
}
