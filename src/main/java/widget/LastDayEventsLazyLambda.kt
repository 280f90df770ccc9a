/*
 * Callback that hands the sixth day entry's key and a wrapped DayItemLazyLambda, built from the
 * same values, to the receiver's a method.
 */
package widget

import android.content.Context
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class LastDayEventsLazyLambda(
    private val dayMillis: Long,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val dayEvents: List<Pair<Long, List<String>>>,
) : Function1<v1.s_2, Unit> {
    override fun invoke(p1: v1.s_2) {
        // DayItemLazyLambda also reads index 5, so the key and the content come from the same
        // entry.
        p1.a(dayEvents[5].first, m5.t_2.q(-509104534, DayItemLazyLambda(dayMillis, context, widgetInfo, dayEvents), true))
    }
}
