/*
 * Passes it.b the item count with a DateKeyLambda and a CalendarItemSlotLambda, both built over
 * the same items list.
 */
package widget

import android.content.Context
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class WidgetLazyColumnContent2(
    val items: ArrayList<Pair<Long, List<String>>>,
    val context: Context,
    val info: WidgetInfo,
    val widgetId: Long
) {
    operator fun invoke(it: v1.s_2) {
        it.b(
            items.size,
            DateKeyLambda(items),
            CalendarItemSlotLambda(widgetId, context, info, items)
        )
    }
}
