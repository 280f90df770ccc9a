/*
 * Composable that renders the (day key, strings) pair at one index through
 * WidgetContent.renderDaySection, passing along the widget info and reference date.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class TodoItemContent(
    private val items: List<Pair<Long, List<String>>>,
    private val context: Context,
    private val info: WidgetInfo,
    private val date: Long
) {

    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items, or get throws.
        val pair = items.get(index)
        WidgetContent.renderDaySection(context, info, pair, date)
    }
}
