/*
 * Lays out one week as seven day cells side by side. Each cell fills the row height and takes
 * equal default weight, so each gets one seventh of the width.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WidgetRowContent(
    private val widgetInfo: WidgetInfo,
    private val entries: List<Pair<Long, List<AppWidgetTodoOne>>>,
    private val weekId: Long
) {

    /**
     * entries needs at least seven items: fewer throws IndexOutOfBoundsException at the first
     * missing index, and any beyond the seventh are ignored.
     */
    @Composable
    operator fun invoke(p1: RowScope) {
        // defaultWeight is a RowScope extension, so the modifiers below can only be built with the
        // scope in hand.
        with(p1) {
            // Each cell builds its own modifier the same way, so all seven share height and
            // weight.
            WidgetContent.renderDayTodos(widgetInfo, entries[0], weekId,
                GlanceModifier.fillMaxHeight().defaultWeight()
            )
            WidgetContent.renderDayTodos(widgetInfo, entries[1], weekId,
                GlanceModifier.fillMaxHeight().defaultWeight()
            )
            WidgetContent.renderDayTodos(widgetInfo, entries[2], weekId,
                GlanceModifier.fillMaxHeight().defaultWeight()
            )
            WidgetContent.renderDayTodos(widgetInfo, entries[3], weekId,
                GlanceModifier.fillMaxHeight().defaultWeight()
            )
            WidgetContent.renderDayTodos(widgetInfo, entries[4], weekId,
                GlanceModifier.fillMaxHeight().defaultWeight()
            )
            WidgetContent.renderDayTodos(widgetInfo, entries[5], weekId,
                GlanceModifier.fillMaxHeight().defaultWeight()
            )
            WidgetContent.renderDayTodos(widgetInfo, entries[6], weekId,
                GlanceModifier.fillMaxHeight().defaultWeight()
            )
        }
    }
}
