package widget

import android.content.Context
import androidx.compose.runtime.Composer
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

/**
 * One item of a flattened list: a top-level event (parentId -1) with its children, or a child
 * drawn on its own.
 */
class TodoEventRow(
    private val position: Int,
    private val event: AppWidgetEventOne,
    private val header: String,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val childrenByParent: Map<Long, List<AppWidgetEventOne>>,
    private val expandedParentIds: List<Long>,
    private val label: String,
    private val flags: Int,
) : Function3<a2.d_2, Composer, Int, Unit> {
    override fun invoke(
        p1: a2.d_2,
        p2: Composer,
        p3: Int,
    ) {
        p2.startReplaceableGroup(-1239266237)
        // Top-level events after the first get a divider; the first item and child events never
        // do.
        if (position != 0 && event.parentId == -1L) {
            WidgetContent.renderDivider(48, p2, header)
        }
        p2.endReplaceableGroup()
        if (event.parentId == -1L) {
            p2.startReplaceableGroup(-1239266056)
            WidgetContent.renderEvents(context, widgetInfo, event, childrenByParent[event.id] ?: emptyList(), expandedParentIds, label, flags, p2, 12620360)
            p2.endReplaceableGroup()
        } else {
            // A child of an expanded parent is drawn by its parent's renderEvents call, so here it
            // adds only an empty group.
            if (!expandedParentIds.contains(event.parentId)) {
                p2.startReplaceableGroup(-1239265830)
                // Passes the siblings under the same parent, empty when that parent has none
                // listed.
                WidgetContent.renderEventRow(context, widgetInfo, event, childrenByParent[event.parentId] ?: emptyList(), label, flags, p2, 1577544)
                p2.endReplaceableGroup()
            } else {
                p2.startReplaceableGroup(-1239265693)
                p2.endReplaceableGroup()
            }
        }
        return
    }
}
