/*
 * Builds a Row-scope lambda that lays out one full-height LazyColumn per list, first and then
 * others in order, each with an equal share of the width via defaultWeight. DayListContent fills
 * each column.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

/** The month grid of the calendar widget as 7 weekday columns, one LazyColumn each. */
internal fun DayRowContent(
    first: List<Pair<Long, List<String>>>,
    context: Context,
    widgetInfo: WidgetInfo,
    todayLong: Long,
    vararg others: List<Pair<Long, List<String>>>
): @Composable RowScope.() -> Unit = {
    (listOf(first) + others).forEach { days ->
        LazyColumn(modifier = GlanceModifier.fillMaxHeight().defaultWeight()) {
            // Every column gets the same context, settings and todayLong; only its days differ.
            DayListContent(days, context, widgetInfo, todayLong)
        }
    }
}
