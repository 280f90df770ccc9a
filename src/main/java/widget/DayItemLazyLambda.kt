/*
 * Item body that draws the sixth day entry through renderDaySection, passing on dayMillis and the
 * Composer it receives; p1 and p3 are not used.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composer
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class DayItemLazyLambda(
    private val dayMillis: Long,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val dayEvents: List<Pair<Long, List<String>>>,
) : Function3<v1.h_2, Composer, Int, Unit> {
    override fun invoke(
        p1: v1.h_2,
        p2: Composer,
        p3: Int,
    ) {
        // Needs at least six entries in dayEvents.
        WidgetContent.renderDaySection(context, widgetInfo, dayEvents[5], dayMillis, p2, 25160)
    }
}
