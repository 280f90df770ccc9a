package widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.wrapContentHeight
import androidx.glance.unit.ColorProvider
import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import app.main.formatDate
import app.main.dayOfWeekName
import app.main.toDateLong
import java.time.LocalDate
import java.time.format.FormatStyle
import java.time.format.TextStyle

class WeeklyCalendarAppWidget : GlanceAppWidget(0) {

    // Removes this widget's stored preference keys when the widget is deleted
    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        super.onDelete(context, glanceId)
        // Converts the GlanceId to the platform app widget id that is passed to
        // WeeklyWidgetDeleteSuspend.
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
        updateAppWidgetState(context, glanceId, WeeklyWidgetDeleteSuspend(appWidgetId))
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {

        // Throws NullPointerException if GlobalApplication.instance has not been set.
        val dataSource = WidgetRepository(GlobalApplication.instance!!)
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)

        // Glance may recompose this lambda, while the repository and id above are created once per
        // provideGlance call and captured.
        provideContent {

            // WidgetRootContent is built and then invoked inside the composition.
            WidgetRootContent(
                widgetId = appWidgetId,
                dataSource = dataSource,
                widget = this@WeeklyCalendarAppWidget,
                context = context
            )()
        }
    }

    @Composable
    fun Content(
        context: Context,
        widgetInfo: WidgetInfo,
        calendarDateWithColorsList: List<Pair<Long, List<String>>>,
        todoList: List<Map.Entry<AppWidgetTodoOne, List<AppWidgetSubOne>>>?
    ) {

        // A null list, unlike an empty one, draws nothing at all, not even the background.
        if (todoList == null) return

        val themeColor = WidgetContent.getThemeColor(widgetInfo)
        val alpha = WidgetContent.getWidgetAlpha(widgetInfo)

        val today = LocalDate.now()
        val todayLocalDate = today.toDateLong()

        // The stored alpha is scaled by ten before ColorPalette.color, so 8 becomes 80.
        val backgroundColor = ColorProvider(
            ColorPalette.color(
                alpha.times(10),
                themeColor
            )
        )

        // The widget date in short format, then one space, then its short weekday name.
        val weekText = "${formatDate(WidgetContent.getWidgetDate(widgetInfo), FormatStyle.SHORT)} ${
            dayOfWeekName(
                WidgetContent.getWidgetDate(widgetInfo),
                TextStyle.SHORT
            )
        }"

        // The order of the children here sets their vertical order on screen.
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .background(backgroundColor)
        ) {

            WidgetContent.renderWidget(
                widgetInfo = widgetInfo,
                context = context
            )

            WidgetContent.renderPeriodHeader(
                widgetInfo = widgetInfo,
                context = context,
                weekText = weekText
            )

            WidgetContent.renderHeader(
                widgetInfo = widgetInfo
            )

            Row(
                modifier = GlanceModifier.fillMaxWidth()
                    .wrapContentHeight()
            ) {

                // weekId is today's date, not the stored widget date used in weekText.
                WeekRowContent(
                    weekId = todayLocalDate,
                    rows = calendarDateWithColorsList,
                    context = context,
                    widgetInfo = widgetInfo
                )
            }

            // An empty list shows the title in place of the completion percent and events.
            if (todoList.isNotEmpty()) {

                WidgetContent.renderCompletionPercent(
                    widgetInfo = widgetInfo,
                    todoList = todoList
                )

                WidgetContent.renderEvents(
                    context = context,
                    widgetInfo = widgetInfo,
                    todoList = todoList
                )
            } else {

                WidgetContent.renderTitle(
                    widgetInfo = widgetInfo,
                    context = context
                )
            }
        }
    }
}
