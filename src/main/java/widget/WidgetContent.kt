/*
 * Builds every per-widget setting key from the widget class key and the placed widget's id, and
 * reads the values back from WidgetInfo.preferences with a fixed default, so a widget with nothing
 * stored still renders. The date ranges and sort order that the widgets query by come from these
 * same getters, starting from the stored widget date. The composables call the getters again on
 * each render, so a changed setting shows on the next redraw. Clicks go to action objects rather
 * than being handled here. scheduleTodayChangedAlarm arms a one-shot broadcast for local midnight.
 */
package widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.main.parseDate
import app.main.toDateLong
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.DailyAppWidgetReceiver
import com.garnetix.app.android.highlighttodo.widget.MonthlyAppWidgetReceiver
import com.garnetix.app.android.highlighttodo.widget.MonthlyCalendarAppWidgetReceiver
import com.garnetix.app.android.highlighttodo.widget.MonthlyCalendarWidgetReceiver
import com.garnetix.app.android.highlighttodo.widget.WeeklyAppWidgetReceiver
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle as DayNameStyle
import java.util.Locale

/**
 * Shared part of the five widgets: per-widget settings keys and getters (Glance state), the alarm at
 * the day change and the pieces every widget content draws.
 */
object WidgetContent {

    /**
     * Key names join the class key, the setting name and the widget id, e.g. class 222 and id 17
     * give "222_WIDGET_DATE17", so widgets of one class, or of two classes with the same id, keep
     * separate values.
     */
    fun widgetDateKey(classKey: Int, id: Int) = longPreferencesKey("${classKey}_WIDGET_DATE$id")
    fun hasActionBarKey(classKey: Int, id: Int) = booleanPreferencesKey("${classKey}_HAS_ACTION_BAR$id")
    fun themeColorKey(classKey: Int, id: Int) = stringPreferencesKey("${classKey}_THEME_COLOR$id")
    fun textColorKey(classKey: Int, id: Int) = stringPreferencesKey("${classKey}_TEXT_COLOR$id")
    fun textSizeIndexKey(classKey: Int, id: Int) = intPreferencesKey("${classKey}_TEXT_SIZE_INDEX$id")
    fun widgetAlphaKey(classKey: Int, id: Int) = intPreferencesKey("${classKey}_WIDGET_ALPHA$id")
    fun foldedTodoIdSetKey(classKey: Int, id: Int) = stringSetPreferencesKey("${classKey}_FOLDED_TODO_ID_SET$id")
    fun dayOfWeekKey(classKey: Int, id: Int) = intPreferencesKey("${classKey}_CALENDAR_DAY_OF_WEEK$id")
    fun taskOrderKey(classKey: Int, id: Int) = intPreferencesKey("${classKey}_WIDGET_TASK_ORDER$id")
    fun isFrontAdShowedKey(classKey: Int, id: Int) = booleanPreferencesKey("${classKey}_IS_FRONT_AD_SHOWED$id")

    /** The widget's date as yyyyMMdd; today until one is stored. */
    fun getWidgetDate(info: WidgetInfo): Long =
        info.preferences[widgetDateKey(info.classKey, info.id)] ?: LocalDate.now().toDateLong()
    fun getHasActionBar(info: WidgetInfo) = info.preferences[hasActionBarKey(info.classKey, info.id)] ?: true
    fun getThemeColor(info: WidgetInfo) = info.preferences[themeColorKey(info.classKey, info.id)] ?: "#000000"
    fun getTextColor(info: WidgetInfo) = info.preferences[textColorKey(info.classKey, info.id)] ?: "#FFFFFF"
    /**
     * Defaults to 2; textStyle uses this value as an index into ColorPalette.fontSizes, so a
     * stored value must lie within that list.
     */
    fun getTextSizeIndex(info: WidgetInfo) = info.preferences[textSizeIndexKey(info.classKey, info.id)] ?: 2
    fun getWidgetAlpha(info: WidgetInfo) = info.preferences[widgetAlphaKey(info.classKey, info.id)] ?: 1
    /**
     * Stored as a java.time DayOfWeek value, 1 for Monday through 7 for Sunday; the default 7
     * starts weeks on Sunday.
     */
    fun getFirstDayOfWeek(info: WidgetInfo) = info.preferences[dayOfWeekKey(info.classKey, info.id)] ?: DayOfWeek.SUNDAY.value
    /**
     * The default 5 falls through to the user's order in sortTodos, as does any code outside 1 to
     * 4.
     */
    fun getTaskOrder(info: WidgetInfo) = info.preferences[taskOrderKey(info.classKey, info.id)] ?: 5
    /**
     * Folded ids are stored as a string set and parsed back with toLong, so each id appears at
     * most once and the list has no defined order.
     */
    fun getFoldedTodoIds(info: WidgetInfo): List<Long> =
        info.preferences[foldedTodoIdSetKey(info.classKey, info.id)]?.map { it.toLong() } ?: emptyList()

    /** The 7 days of the widget date's week, from the chosen first day of the week. */
    fun getWeekRange(info: WidgetInfo): Pair<Long, Long> {
        val date = parseDate(getWidgetDate(info))
        // Steps back to the most recent chosen first day. The +7 keeps the left side of %
        // non-negative, since Kotlin's % takes the sign of the dividend. Example: Wednesday
        // 20240103 (value 3) with Sunday first (7) gives (3 - 7 + 7) % 7 = 3, so the week runs
        // 20231231 to 20240106.
        val start = date.minusDays(((date.dayOfWeek.value - getFirstDayOfWeek(info) + 7) % 7).toLong())
        return start.toDateLong() to start.plusDays(6).toDateLong()
    }

    /** First and last day of the widget date's month. */
    fun getMonthRange(info: WidgetInfo): Pair<Long, Long> {
        val first = parseDate(getWidgetDate(info)).withDayOfMonth(1)
        // plusMonths(1).minusDays(1) finds the last day whatever the month's length: for 20240215
        // this gives 20240201 to 20240229.
        return first.toDateLong() to first.plusMonths(1).minusDays(1).toDateLong()
    }

    /**
     * Orders the to-dos as the task-order setting says (the same codes the DAO queries sort by):
     * 1/2 registration time up/down, 3/4 completion time up/down, 5 the user's order.
     */
    fun sortTodos(
        todos: Map<AppWidgetTodoOne, List<AppWidgetSubOne>>?,
        taskOrder: Int
    ): List<Map.Entry<AppWidgetTodoOne, List<AppWidgetSubOne>>>? = todos?.entries?.sortedWith(
        when (taskOrder) {
            // A null map gives null rather than an empty list. sortedWith is stable, so entries
            // that compare equal keep the map's iteration order.
            1 -> compareBy { it.key.regTime }
            2 -> compareByDescending { it.key.regTime }
            // Codes 3 and 4 break completion-time ties by ascending registration time; for code 4
            // only the completion time is descending.
            3 -> compareBy<Map.Entry<AppWidgetTodoOne, List<AppWidgetSubOne>>> { it.key.completedTime }.thenBy { it.key.regTime }
            4 -> compareByDescending<Map.Entry<AppWidgetTodoOne, List<AppWidgetSubOne>>> { it.key.completedTime }.thenBy { it.key.regTime }
            else -> compareBy { it.key.seq }
        }
    )

    /** Arms an alarm that sends WIDGET_TODAY_CHANGED_ACTION to the receiver of the class at the next midnight. */
    fun scheduleTodayChangedAlarm(classKey: Int, context: Context) {
        // Class keys 222 to 555 map to their own receivers; any other key goes to the daily
        // receiver.
        val receiver = when (classKey) {
            222 -> WeeklyAppWidgetReceiver::class.java
            333 -> MonthlyAppWidgetReceiver::class.java
            444 -> MonthlyCalendarWidgetReceiver::class.java
            555 -> MonthlyCalendarAppWidgetReceiver::class.java
            else -> DailyAppWidgetReceiver::class.java
        }
        val intent = Intent(context, receiver).setAction("WIDGET_TODAY_CHANGED_ACTION")
        // The class key doubles as the request code, and FLAG_UPDATE_CURRENT reuses a matching
        // PendingIntent. A second call for the same class therefore replaces that class's alarm
        // instead of adding another, while each class keeps its own.
        val pendingIntent = PendingIntent.getBroadcast(
            context, classKey, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Start of tomorrow in the device's zone: at 23:59 on 20240101 this is midnight of
        // 20240102, one minute away. The alarm fires once; nothing here arms it again.
        val at = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        // From API 31 on, exact alarms need canScheduleExactAlarms; without it the inexact call is
        // used, so the day change may show late. RTC alarms do not wake the device and are
        // delivered when it next wakes.
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, at, pendingIntent)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, at, pendingIntent)
        }
    }

    /**
     * All widget text takes its colour and size from the widget's own settings through this; only
     * weight and alignment vary per call.
     */
    private fun textStyle(info: WidgetInfo, bold: Boolean = false, align: TextAlign = TextAlign.Start) = TextStyle(
        color = ColorProvider(ColorPalette.colorOf(getTextColor(info))),
        fontSize = ColorPalette.fontSizes[getTextSizeIndex(info)],
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textAlign = align
    )

    /** Action bar: settings, back to today, add (when the widget has one). */
    @Composable
    fun renderWidget(context: Context, widgetInfo: WidgetInfo) {
        // With the action bar turned off nothing is drawn, so that widget has no settings, today
        // or add buttons.
        if (!getHasActionBar(widgetInfo)) return
        Row(modifier = GlanceModifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
            DailyWidgetSettingsRow(getTextSizeIndex(widgetInfo), context, widgetInfo, getTextColor(widgetInfo), getThemeColor(widgetInfo))
        }
    }

    /** The period title with previous / next / add. */
    @Composable
    fun renderPeriodHeader(context: Context, widgetInfo: WidgetInfo, weekText: String) {
        Row(modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The title takes the remaining width through defaultWeight, which leaves the buttons
            // at their natural size on the right.
            Text(weekText, GlanceModifier.defaultWeight(), textStyle(widgetInfo, bold = true))
            WidgetHeaderRow(context, widgetInfo, getTextSizeIndex(widgetInfo), getTextColor(widgetInfo))
        }
    }

    /** Weekday names from the chosen first day of the week. */
    @Composable
    fun renderHeader(widgetInfo: WidgetInfo) {
        val first = getFirstDayOfWeek(widgetInfo)
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            for (i in 0 until 7) {
                // (first - 1 + i) % 7 + 1 walks the seven values and wraps past 7 back to 1: with
                // Sunday (7) first, i = 0 gives 7 and i = 1 gives 1, Monday. Names follow the
                // device locale.
                val day = DayOfWeek.of((first - 1 + i) % 7 + 1).getDisplayName(DayNameStyle.SHORT, Locale.getDefault())
                Text(day, GlanceModifier.defaultWeight(), textStyle(widgetInfo, align = TextAlign.Center))
            }
        }
    }

    /** Share of completed to-dos as text and bar. */
    @Composable
    fun renderCompletionPercent(widgetInfo: WidgetInfo, todoList: List<Map.Entry<AppWidgetTodoOne, List<AppWidgetSubOne>>>) {
        // Integer division truncates, e.g. 2 of 3 completed gives 66. The list must not be empty,
        // because its size is the divisor.
        val percent = todoList.count { it.key.isCompleted } * 100 / todoList.size
        val textColor = getTextColor(widgetInfo)
        Row(modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("$percent%", GlanceModifier.padding(end = 5.dp), textStyle(widgetInfo))
            Column { DetailTextContent(textColor, percent, textColor) }
        }
    }

    /** The to-dos with their sub-items; a folded to-do hides its sub-items. */
    @Composable
    fun renderEvents(context: Context, widgetInfo: WidgetInfo, todoList: List<Map.Entry<AppWidgetTodoOne, List<AppWidgetSubOne>>>) {
        val events = mutableListOf<AppWidgetEventOne>()
        val children = mutableMapOf<Long, List<AppWidgetEventOne>>()
        // Flattens the to-dos into one list in which each to-do is followed at once by its
        // sub-items, so row order follows the sorted to-do order. The second AppWidgetEventOne
        // argument is -1L for a to-do and the owning to-do's id for a sub-item. Sub-items take
        // their to-do's date and colour.
        todoList.forEach { (todo, subs) ->
            events += AppWidgetEventOne(todo.id, -1L, todo.date, todo.name, todo.color, todo.isCompleted)
            val subEvents = subs.map { AppWidgetEventOne(it.id, todo.id, todo.date, it.name, todo.color, it.isCompleted) }
            events += subEvents
            // Maps each to-do id to its sub-item events so that a to-do row can act on its whole
            // group.
            children[todo.id] = subEvents
        }
        val folded = getFoldedTodoIds(widgetInfo)
        val textColor = getTextColor(widgetInfo)
        LazyColumn(modifier = GlanceModifier.fillMaxWidth()) {
            itemsIndexed(events) { index, event ->
                Column {
                    // Every row receives the whole children map and folded list, not only its own
                    // part.
                    TodoEventRow(index, event, textColor, context, widgetInfo, children, folded, textColor, getTextSizeIndex(widgetInfo))
                }
            }
        }
    }

    /** A to-do row: tick the whole to-do, fold / unfold its sub-items. */
    @Composable
    fun renderEvents(
        context: Context, widgetInfo: WidgetInfo, event: AppWidgetEventOne, children: List<AppWidgetEventOne>,
        foldedIds: List<Long>, label: String, textSizeIndex: Int
    ) {
        Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The label area takes the remaining width, and its click carries this to-do's
            // sub-item events along with the to-do.
            Row(modifier = GlanceModifier.defaultWeight().clickable(EnqueueWidgetUpdate(context, widgetInfo, event, children))) {
                EventItemLambda2(event, label, textSizeIndex)()
            }
            if (children.isNotEmpty()) {
                // The fold control is a separate click target and is present only for to-dos that
                // have sub-items.
                Row(modifier = GlanceModifier.padding(horizontal = 10.dp).clickable(WidgetWorkerEnqueue(context, widgetInfo, event))) {
                    EventRowContent2(textSizeIndex, foldedIds, event, label)()
                }
            }
        }
    }

    /** A sub-item row: tick this sub-item. */
    @Composable
    fun renderEventRow(
        context: Context, widgetInfo: WidgetInfo, event: AppWidgetEventOne, siblings: List<AppWidgetEventOne>,
        label: String, textSizeIndex: Int
    ) {
        // Sub-item rows are indented 15 dp, and the click carries the sibling events as well as
        // the item itself.
        Row(modifier = GlanceModifier.fillMaxWidth().padding(start = 15.dp).clickable(EnqueueEventWorkerAction(context, widgetInfo, event, siblings))) {
            EventItemLambda2(event, label, textSizeIndex)()
        }
    }

    @Composable
    fun renderDivider(title: String) {
        Row(modifier = GlanceModifier.fillMaxWidth().height(1.dp).background(ColorPalette.color(30, title))) {}
    }

    /** One colour label of a calendar cell (nothing when the cell has fewer to-dos). */
    @Composable
    fun renderLabel(color: String?) {
        ColorBadge(color)
    }

    /** Shown when the day has no to-dos. */
    @Composable
    fun renderTitle(widgetInfo: WidgetInfo, context: Context) {
        Text(
            context.getString(R.string.widget_empty_guide),
            GlanceModifier.fillMaxWidth().padding(10.dp),
            textStyle(widgetInfo, align = TextAlign.Center)
        )
    }

    /** A calendar cell: the day and up to three to-do colours; today bold. */
    @Composable
    fun renderDaySection(context: Context, widgetInfo: WidgetInfo, dateEventPair: Pair<Long, List<String>>, rowId: Long) {
        Column(modifier = GlanceModifier.fillMaxWidth().padding(vertical = 2.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // -1 marks a padding cell with no date, shown blank. Otherwise % 100 takes the day
            // from yyyyMMdd, e.g. 20240115 gives 15. The day is bold when the cell's date equals
            // rowId.
            val day = if (dateEventPair.first == -1L) "" else (dateEventPair.first % 100).toString()
            Text(day, style = textStyle(widgetInfo, bold = dateEventPair.first == rowId, align = TextAlign.Center))
            Row { DayEntryHeader(dateEventPair) }
        }
    }

    /** A day with its to-do titles (444 / 555). */
    @Composable
    fun renderDayTodos(widgetInfo: WidgetInfo, day: Pair<Long, List<AppWidgetTodoOne>>, weekId: Long, modifier: GlanceModifier) {
        // Uses the same date handling as renderDaySection: -1 shows blank, % 100 gives the day,
        // and the date equal to weekId is bold.
        Column(modifier = modifier.padding(1.dp)) {
            val date = if (day.first == -1L) "" else (day.first % 100).toString()
            Text(date, style = textStyle(widgetInfo, bold = day.first == weekId))
            // Each to-do is a single clipped line on a background built from its own colour,
            // struck through once completed. The caller's modifier sizes the cell.
            day.second.forEach { todo ->
                Text(
                    todo.name,
                    GlanceModifier.fillMaxWidth().background(ColorPalette.color(60, todo.color)),
                    textStyle(widgetInfo).copy(
                        textDecoration = if (todo.isCompleted) TextDecoration.LineThrough else TextDecoration.None
                    ),
                    maxLines = 1
                )
            }
        }
    }
}
