package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

/**
 * Seven equally weighted columns, each getting the same rows and weekId and differing only in the
 * lambda that fills it.
 */
internal class WeekRowContent(
    private val weekId: Long,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val rows: List<Pair<Long, List<String>>>
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // defaultWeight is only available on RowScope, hence the with(p1).
        with(p1) {
            // Every column takes an equal share of the row width, so each gets one seventh. Giving
            // one column a different weight would shift the others.
            LazyColumn(
                modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                content = DailyEventsLazyLambda(weekId, context, widgetInfo, rows),
            )
            LazyColumn(
                modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                content = LastDayEventsLambda(weekId, context, widgetInfo, rows),
            )
            LazyColumn(
                modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                content = LazyColumnLambda(weekId, context, widgetInfo, rows),
            )
            LazyColumn(
                modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                content = WidgetDayColumnContentLambda(weekId, context, widgetInfo, rows),
            )
            LazyColumn(
                modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                content = ArrowLambda(weekId, context, widgetInfo, rows),
            )
            LazyColumn(
                modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                content = WeekRowLambda(weekId, context, widgetInfo, rows),
            )
            LazyColumn(
                modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                content = DayRowLambda(weekId, context, widgetInfo, rows),
            )
        }
    }
}
