package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

/**
 * Seven equally weighted columns, one per day of the week, each a LazyColumn with that day's cell.
 */
@Composable
internal fun RowScope.WeekRowContent(
    weekId: Long,
    context: Context,
    widgetInfo: WidgetInfo,
    rows: List<Pair<Long, List<String>>>
) {
    // Every column takes an equal share of the row width, so each gets one seventh.
    rows.forEach { day ->
        LazyColumn(modifier = GlanceModifier.fillMaxHeight().defaultWeight()) {
            item(day.first) { WidgetContent.renderDaySection(context, widgetInfo, day, weekId) }
        }
    }
}
