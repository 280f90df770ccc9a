package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxSize
import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class WeeklyWidgetView : GlanceAppWidget(0) {
    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        super.onDelete(context, glanceId)
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
        // The key is the id's string form, so it must match the key used when the value was
        // stored.
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs.remove(intPreferencesKey(appWidgetId.toString()))
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The !! throws if the application instance has not been set yet.
        val dataSource = WidgetRepository(GlobalApplication.instance!!)
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        provideContent { WidgetContent2(appWidgetId, dataSource, this@WeeklyWidgetView, context) }
    }

    @Composable
    fun CalendarContent(
        b: Context,
        c: WidgetInfo,
        d: List<Pair<Long, List<AppWidgetTodoOne>>>?
    ) {
        // A null list draws nothing at all.
        d ?: return

        val s = WidgetContent.getThemeColor(c)
        val t = WidgetContent.getWidgetAlpha(c)
        // Today becomes year*10000 + month*100 + day, the same numeric shape as the list keys, so
        // the two can be compared directly.
        val today = LocalDate
            .now()
            .format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        val backgroundColor = ColorPalette.color(t * 10, s)

        // entries keyed -1 are placeholders; the month comes from the first real date
        val firstDate = LocalDate.parse(
            d.first { it.first != -1L }.first.toString(),
            DateTimeFormatter.ofPattern("yyyyMMdd")
        )
        // The first call above throws if every key is -1, and the parse fails unless that key has
        // exactly eight digits; the month name is the short form in the device locale.
        val monthName = firstDate.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())

        // windowed(7, 7) drops a trailing partial week: a list of 30 entries gives 4 weeks of 7
        // and the last 2 entries are left out.
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(backgroundColor),
            
        ) { ColumnContent(b, c, monthName, d.windowed(7, 7), s, today)(this) }
    }

    /**
     * dayMillis receives the yyyyMMdd number for today built in CalendarContent.
     */
    internal class ColumnContent(
        private val context: Context,
        private val info: WidgetInfo,
        private val title: String,
        private val weeks: List<List<Pair<Long, List<AppWidgetTodoOne>>>>,
        private val themeKey: String,
        private val dayMillis: Long
    ) {
        @Composable
        operator fun invoke(p1: ColumnScope) {
            // A Column stacks children in call order, so the frame and the two headers appear
            // above the week list.
            WidgetContent.renderWidget(context, info)
            WidgetContent.renderPeriodHeader(context, info, title)
            WidgetContent.renderHeader(info)
            LazyColumn(
                content = WeekListBuilder(weeks, themeKey, info, dayMillis),
            )
        }
    }
}
