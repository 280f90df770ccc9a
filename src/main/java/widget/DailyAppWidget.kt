/*
 * Glance widget showing one day's to-dos. provideGlance builds a WidgetRepository and resolves the
 * numeric widget id, then passes both and this widget to WidgetHeaderContent, whose returned
 * lambda becomes the content. renderTodoGroups draws the themed background, the widget chrome and
 * a date header. It then shows either the completion percentage and the to-do list, or renderTitle
 * when the day has no to-dos.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import app.main.dayOfWeekName
import app.main.formatDate
import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import java.time.format.FormatStyle
import java.time.format.TextStyle

/** Widget 111: the to-dos of one day with their sub-items. */
class DailyAppWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // GlobalApplication.instance must already be set, since !! throws otherwise.
        val repo = WidgetRepository(GlobalApplication.instance!!)
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        provideContent { WidgetHeaderContent(appWidgetId, repo, this@DailyAppWidget, context)() }
    }

    @Composable
    fun renderTodoGroups(
        context: Context,
        widgetInfo: WidgetInfo,
        todoList: List<Map.Entry<AppWidgetTodoOne, List<AppWidgetSubOne>>>?
    ) {
        // Nothing is drawn until the to-dos have been loaded
        if (todoList == null) return
        val date = WidgetContent.getWidgetDate(widgetInfo)
        // The alpha setting is scaled by 10 into the 0 to 100 percentage ColorPalette.color takes,
        // so a stored 7 becomes 70.
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .background(ColorPalette.color(WidgetContent.getWidgetAlpha(widgetInfo) * 10, WidgetContent.getThemeColor(widgetInfo)))
        ) {
            WidgetContent.renderWidget(context, widgetInfo)
            // Joins the SHORT-style date and the SHORT weekday name with one space.
            WidgetContent.renderPeriodHeader(context, widgetInfo, "${formatDate(date, FormatStyle.SHORT)} ${dayOfWeekName(date, TextStyle.SHORT)}")
            // An empty list still gets the chrome and date header. Only the percentage and the
            // list are replaced by renderTitle.
            if (todoList.isNotEmpty()) {
                WidgetContent.renderCompletionPercent(widgetInfo, todoList)
                WidgetContent.renderEvents(context, widgetInfo, todoList)
            } else {
                WidgetContent.renderTitle(widgetInfo, context)
            }
        }
    }
}
