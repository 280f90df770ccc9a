/*
 * Glance widget for class 444 that shows a run of days side by side. provideGlance hands a
 * WidgetRepository and the numeric widget id to WidgetScreenLambda, which supplies the content.
 * content draws the themed background, a header spanning the first to the last day, a header row,
 * and one equal-width column per day. onDelete runs OnDeleteAction with the removed id inside a
 * Glance state update.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import app.main.formatDate
import app.main.toDateLong
import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import java.time.LocalDate
import java.time.format.FormatStyle

/** Widget 444: the days of one week, each with its to-dos. */
class MonthlyCalendarWidget : GlanceAppWidget() {

    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        super.onDelete(context, glanceId)
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
        // updateAppWidgetState applies OnDeleteAction to this widget's stored state.
        updateAppWidgetState(context, glanceId) { OnDeleteAction(appWidgetId)(it) }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val repo = WidgetRepository(GlobalApplication.instance!!)
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        provideContent { WidgetScreenLambda(appWidgetId, repo, this@MonthlyCalendarWidget, context)() }
    }

    @Composable
    fun content(context: Context, info: WidgetInfo, days: List<Pair<Long, List<AppWidgetTodoOne>>>) {
        // Computed once per composition, so every day column compares against the same today
        // value.
        val today = LocalDate.now().toDateLong()
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .background(ColorPalette.color(WidgetContent.getWidgetAlpha(info) * 10, WidgetContent.getThemeColor(info)))
        ) {
            WidgetContent.renderWidget(context, info)
            WidgetContent.renderPeriodHeader(
                context, info,
                "${formatDate(days.first().first, FormatStyle.SHORT)} - ${formatDate(days.last().first, FormatStyle.SHORT)}"
            )
            WidgetContent.renderHeader(info)
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                // defaultWeight splits the row evenly, so seven days each get a seventh of the
                // width.
                days.forEach { WidgetContent.renderDayTodos(info, it, today, GlanceModifier.fillMaxHeight().defaultWeight()) }
            }
        }
    }
}
