/*
 * Draws a month calendar app widget with Glance. provideGlance reads the widget's preferences and
 * loads per-day strings for the configured range and the selected day's to-dos as flows. It then
 * pads the month into whole weeks. drawCalendar splits those cells into seven weekday columns and
 * renders headers, the grid and the to-do area. Both steps share one WidgetInfo built from the
 * current preferences. onDelete updates the widget's stored state on removal.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.unit.ColorProvider
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.wrapContentHeight
import app.main.dayOfWeekName
import app.main.formatDate
import app.main.toDateLong
import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle

class CalendarWidget : GlanceAppWidget() {
    /**
     * Runs the base deletion first, then applies MonthlyAppWidgetOnDeleteAction to this widget's
     * preferences, passing the platform app widget id resolved from the Glance id.
     */
    override suspend fun onDelete(context: Context, id: GlanceId) {
        super.onDelete(context, id)
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        updateAppWidgetState(context, id, MonthlyAppWidgetOnDeleteAction(appWidgetId))
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Throws if GlobalApplication.instance is not set; the repository is built once per call,
        // outside the composition.
        val repo = WidgetRepository(GlobalApplication.instance!!)
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)

        provideContent {
            // Read inside provideContent, so a preference change recomposes everything below with
            // fresh settings.
            val preferences = currentState<Preferences>()

            val widgetInfo = WidgetInfo(333, appWidgetId, preferences)
            // start is later parsed with the yyyyMMdd pattern, so it must be an eight-digit date
            // number.
            val calendarSetting = WidgetContent.getMonthRange(widgetInfo)
            val taskOrder = WidgetContent.getTaskOrder(widgetInfo)
            val start = calendarSetting.first
            val end = calendarSetting.second

            // 테이블에서 설정된 월에 해당되는 데이터를 가져온다.
            val events = repo.eventDao.getCalendarColorsFlow(taskOrder, start, end).collectAsState(null)
            val todos = repo.eventDao.getDayItemsFlow(WidgetContent.getWidgetDate(widgetInfo)).collectAsState(null)

            GlanceTheme {
                val t_value = events.value
                // The grid always begins at the first of start's month, whatever day start falls
                // on.
                val monthOfFirstDateOfCalendar = LocalDate.parse(start.toString(), DateTimeFormatter.ofPattern("yyyyMMdd")).withDayOfMonth(1)
                val dayOfWeek = monthOfFirstDateOfCalendar.dayOfWeek.value // MONDAY(1) to SUNDAY(7)

                // First weekday in the 1 to 7 numbering, kept per widget under a key built from
                // classKey and id; Sunday (7) when unset.
                val firstDayOfWeek = widgetInfo.preferences[intPreferencesKey("${widgetInfo.classKey}_CALENDAR_DAY_OF_WEEK${widgetInfo.id}")] ?: DayOfWeek.SUNDAY.value

                // One cell per day, keyed by its yyyyMMdd number; days missing from the map, or
                // every day while events is still null, get an empty list.
                val daysOfMonth: List<Pair<Long, List<String>>> = List(monthOfFirstDateOfCalendar.lengthOfMonth()) { day ->
                    val date = monthOfFirstDateOfCalendar.plusDays(day.toLong())
                    val dateLong = date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
                    dateLong to (t_value?.get(date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()) ?: emptyList())
                }

                // Empty cells (date -1) pad the month to whole weeks starting on the chosen first day
                val monthlyWeeks: List<Pair<Long, List<String>>> = if (dayOfWeek == firstDayOfWeek) {
                    // A 30-day month gives 30 % 7 = 2, so 5 trailing cells; a 28-day month needs
                    // none.
                    val remainder = monthOfFirstDateOfCalendar.lengthOfMonth() % 7
                    val trailingCount = if (remainder == 0) 0 else 7 - remainder
                    daysOfMonth + List(trailingCount) { -1L to emptyList<String>() }
                } else {
                    // Leading blanks wrap into 0..6: a month starting Wednesday (3) with Sunday
                    // (7) first gives 3 - 7 = -4, plus 7 = 3.
                    var leadingCount = dayOfWeek - firstDayOfWeek
                    if (leadingCount < 0) {
                        leadingCount += 7
                    }
                    val leadingCells = List(leadingCount) { -1L to emptyList<String>() }
                    // Continuing with 31 days: (3 + 31) % 7 = 6, so 1 trailing cell makes 35
                    // cells, five full weeks.
                    val remainder = (leadingCells.size + monthOfFirstDateOfCalendar.lengthOfMonth()) % 7
                    val trailingCount = if (remainder == 0) 0 else 7 - remainder
                    leadingCells + daysOfMonth + List(trailingCount) { -1L to emptyList<String>() }
                }

                drawCalendar(context, widgetInfo, monthlyWeeks, WidgetContent.sortTodos(todos.value, taskOrder))
            }
        }
    }

    @Composable
    fun drawCalendar(
        context: Context,
        widgetInfo: WidgetInfo,
        calendarDateWithColorsList: List<Pair<Long, List<String>>>,
        todoList: List<Map.Entry<AppWidgetTodoOne, List<AppWidgetSubOne>>>?
    ) {
        // Nothing is drawn until the to-dos have been loaded
        if (todoList == null) {
            return
        }
        val theme = WidgetContent.getThemeColor(widgetInfo)
        val alpha = WidgetContent.getWidgetAlpha(widgetInfo)
        val todayField = LocalDate.now()
        val todayLong = todayField.toDateLong()
        val containerColor = ColorProvider(ColorPalette.color(alpha * 10, theme))
        // The header shows the widget's selected date, not today: short date plus abbreviated
        // weekday name.
        val headerText = "${formatDate(WidgetContent.getWidgetDate(widgetInfo), java.time.format.FormatStyle.SHORT)} ${dayOfWeekName(WidgetContent.getWidgetDate(widgetInfo), TextStyle.SHORT)}"

        val firstRowIndexes: MutableList<Pair<Long, List<String>>> = mutableListOf()
        val secondRowIndexes: MutableList<Pair<Long, List<String>>> = mutableListOf()
        val thirdRowIndexes: MutableList<Pair<Long, List<String>>> = mutableListOf()
        val fourthRowIndexes: MutableList<Pair<Long, List<String>>> = mutableListOf()
        val fifthRowIndexes: MutableList<Pair<Long, List<String>>> = mutableListOf()
        val sixthRowIndexes: MutableList<Pair<Long, List<String>>> = mutableListOf()
        val seventhRowIndexes: MutableList<Pair<Long, List<String>>> = mutableListOf()

        // Splits the grid cells into one list per weekday column
        calendarDateWithColorsList.forEachIndexed { index, item ->
            when (index % 7) {
                // Since padding starts the grid on the chosen first weekday, indexes 0, 7, 14 and
                // so on fill the first list; 35 cells give five entries per list.
                0 -> firstRowIndexes.add(item)
                1 -> secondRowIndexes.add(item)
                2 -> thirdRowIndexes.add(item)
                3 -> fourthRowIndexes.add(item)
                4 -> fifthRowIndexes.add(item)
                5 -> sixthRowIndexes.add(item)
                6 -> seventhRowIndexes.add(item)
            }
        }

        Column(
            modifier = GlanceModifier.fillMaxSize().background(containerColor)
        ) {
            WidgetContent.renderWidget(context, widgetInfo)
            WidgetContent.renderPeriodHeader(context, widgetInfo, headerText)
            WidgetContent.renderHeader(widgetInfo)
            // The seven column lists go to DayRowContent in weekday order, together with today's
            // value.
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(), content = DayRowContent(firstRowIndexes, context, widgetInfo, todayLong, secondRowIndexes, thirdRowIndexes, fourthRowIndexes, fifthRowIndexes, sixthRowIndexes, seventhRowIndexes))
            // Completion and the event list appear only when the selected day has to-dos;
            // otherwise renderTitle is drawn.
            if (todoList.isNotEmpty()) {
                WidgetContent.renderCompletionPercent(widgetInfo, todoList)
                WidgetContent.renderEvents(context, widgetInfo, todoList)
            } else {
                WidgetContent.renderTitle(widgetInfo, context)
            }
        }
    }
}
