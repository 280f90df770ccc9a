package widget

import android.content.Context
import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

/**
 * One item of a flattened list: a top-level event (parentId -1) with its children, or a child
 * drawn on its own.
 */
@Composable
fun TodoEventRow(
    position: Int,
    event: AppWidgetEventOne,
    header: String,
    context: Context,
    widgetInfo: WidgetInfo,
    childrenByParent: Map<Long, List<AppWidgetEventOne>>,
    foldedParentIds: List<Long>,
    label: String,
    textSizeIndex: Int,
) {
    // Top-level events after the first get a divider; the first item and child events never
    // do.
    if (position != 0 && event.parentId == -1L) {
        WidgetContent.renderDivider(header)
    }
    if (event.parentId == -1L) {
        WidgetContent.renderEvents(context, widgetInfo, event, childrenByParent[event.id] ?: emptyList(), foldedParentIds, label, textSizeIndex)
    } else if (!foldedParentIds.contains(event.parentId)) {
        // A child of a folded parent is not drawn. Passes the siblings under the same parent,
        // empty when that parent has none listed.
        WidgetContent.renderEventRow(context, widgetInfo, event, childrenByParent[event.parentId] ?: emptyList(), label, textSizeIndex)
    }
}
