/*
 * Callback that hands the fifth day entry's key and a wrapped FifthDayItemLazyLambda, built from
 * the same four values, to the receiver's a method.
 */
package widget

import android.content.Context
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class DailyEventsLazyLambda(
    private val dayMillis: Long,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val dayEvents: List<Pair<Long, List<String>>>,
) : Function1<v1.s_2, Unit> {
    override fun invoke(p1: v1.s_2) {
        // Needs at least five entries in dayEvents; fewer throws IndexOutOfBoundsException.
        p1.a(dayEvents[4].first, m5.t_2.q(-1680313205, FifthDayItemLazyLambda(dayMillis, context, widgetInfo, dayEvents), true))
    }
}
