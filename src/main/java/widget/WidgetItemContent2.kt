/*
 * Lazy-list item content that draws, for item position p2, the day section of entries[p2]; the
 * item count must come from this same list or indexing throws.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.lazy.LazyItemScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WidgetItemContent2(
    private val weekId: Long,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val entries: ArrayList<Pair<Long, List<String>>>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        WidgetContent.renderDaySection(context, widgetInfo, entries[p2], weekId)
    }
}
