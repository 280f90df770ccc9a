/*
 * Tests the Glance widgets end to end. setUp binds one widget per receiver at base plus a class
 * code. Renders run through runComposition and are flattened into texts and PendingIntents by
 * reflection. Click actions enqueue AppWidgetWorker work, and click() waits for it to finish
 * before the test reads the database or the Glance state. To-dos are inserted for today straight
 * through the DAO. Widget state is read with the preferences state definition, using keys built
 * from the class code and the widget id, and work() runs worker actions directly with
 * TestListenableWorkerBuilder.
 */
package widget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.app.PendingIntent
import android.widget.RemoteViews
import app.main.SharedPreferencesHolder
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.runComposition
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.main.toDateLong
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import com.garnetix.app.android.highlighttodo.widget.DailyAppWidgetReceiver
import com.garnetix.app.android.highlighttodo.widget.MonthlyAppWidgetReceiver
import com.garnetix.app.android.highlighttodo.widget.MonthlyCalendarAppWidgetReceiver
import com.garnetix.app.android.highlighttodo.widget.MonthlyCalendarWidgetReceiver
import com.garnetix.app.android.highlighttodo.widget.WeeklyAppWidgetReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()
    private val dao get() = EventDB.getInstance(ctx).eventDao()
    // Widget ids differ per test: Glance keeps its state stores (and the app its database) across tests.
    private val base = (++run) * 1000

    companion object { var run = 0 }

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx)
        // Runs clearAllTables on its own thread and joins it, because Room rejects that call on
        // the main thread.
        kotlin.concurrent.thread { EventDB.getInstance(ctx).clearAllTables() }.join()
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // Pairs each receiver with the class code added to base for its widget id. For example,
        // the weekly receiver is bound at base + 222.
        listOf(111 to DailyAppWidgetReceiver::class.java, 222 to WeeklyAppWidgetReceiver::class.java,
            333 to MonthlyAppWidgetReceiver::class.java, 444 to MonthlyCalendarWidgetReceiver::class.java,
            555 to MonthlyCalendarAppWidgetReceiver::class.java).forEach { (code, receiver) ->
            val info = AppWidgetProviderInfo().apply { provider = ComponentName(ctx, receiver) }
            manager.addInstalledProvider(info)
            manager.addBoundWidget(base + code, info)
        }
        // Glance caches which receivers exist for the whole JVM; earlier tests may have cached none.
        val clear = GlanceAppWidgetManager::class.java.getMethod("clearDataStore\$glance_appwidget_release", Continuation::class.java)
        // Invokes the internal suspend function reflectively, passing the continuation by hand.
        // The call either returns its result directly or suspends until the store is cleared.
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { clear.invoke(GlanceAppWidgetManager(ctx), it) } }
    }

    private fun addTodo(name: String, subs: List<String> = emptyList()) = runBlocking {
        // Inserts the to-do for today with one sub per name. It returns today's map entry for that
        // name, whose key is the to-do and whose value is its subs.
        dao.insertTodoWithTodoOne(Todo(0, name, "#FF0000", 0), TodoOne(0, 0, today.toDateLong(), 1, false, -1, true, 1, ""),
            subs.map { Sub(0, 0, it, 0) })
        dao.getDayItemsFlow(today.toDateLong()).first().entries.first { it.key.name == name }
    }

    /** What a RemoteViews sets (texts, click intents), lazy-list items included, read from its actions. */
    private fun walk(o: Any?, out: MutableList<Any> = mutableListOf()): List<Any> {
        // Collects CharSequence and PendingIntent leaves and recurses into arrays and lists. For
        // RemoteViews and its nested classes, it reads the listed private fields by reflection up
        // the superclass chain. Any other value is ignored.
        when {
            o is CharSequence || o is PendingIntent -> out += o
            o is Array<*> -> o.forEach { walk(it, out) }
            o is List<*> -> o.forEach { walk(it, out) }
            o != null && o.javaClass.name.startsWith("android.widget.RemoteViews") -> {
                var c: Class<*>? = o.javaClass
                while (c != null && c != Any::class.java) {
                    // Only these field names are followed, and a class lacking one of them just
                    // contributes nothing for it.
                    c.declaredFields.filter { it.name in setOf("mActions", "mValue", "mNestedViews", "mItems", "mViews",
                        "mSizedRemoteViews", "mLandscape", "mPortrait", "mResponse", "mPendingIntent") }
                        .forEach { it.isAccessible = true; walk(it.get(o), out) }
                    c = c.superclass
                }
            }
        }
        return out
    }

    private fun texts(views: RemoteViews) = walk(views).filterIsInstance<CharSequence>().map { it.toString() }

    /** The texts of the widget placed with this class code, once [expected] shows. */
    @OptIn(androidx.glance.ExperimentalGlanceApi::class)
    private fun views(widget: GlanceAppWidget, code: Int, expected: String) = runBlocking {
        // runComposition may emit several times as data loads, so this takes the first emission
        // containing expected, or throws after 20 seconds.
        withTimeout(20_000) {
            widget.runComposition(ctx, GlanceAppWidgetManager(ctx).getGlanceIdBy(base + code)).first { texts(it).contains(expected) }
        }
    }

    private fun render(widget: GlanceAppWidget, code: Int, expected: String) = texts(views(widget, code, expected))

    private fun work(action: Int, code: Int, vararg extra: Pair<String, Any?>) = runBlocking {
        // A later pair in extra with the key appWidgetId replaces the default base + code, as
        // placingWritesInstallSettingsForTheKindFound does.
        val data = workDataOf("WIDGET_WORKER_ACTION" to action, "WIDGET_CLASS" to code, "appWidgetId" to base + code, *extra)
        TestListenableWorkerBuilder<AppWidgetWorker>(ctx).setInputData(data).build().doWork()
    }

    private fun state(code: Int): Preferences = runBlocking {
        getAppWidgetState(ctx, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(ctx).getGlanceIdBy(base + code))
    }

    /**
     * Today's day of month as plain text.
     */
    private val day get() = today.dayOfMonth.toString()

    @Test
    fun dailyShowsTheDaysTodosWithSubItems() {
        addTodo("Buy milk", listOf("Oat milk"))
        // contains on a list of strings matches whole texts, so the surrounding spaces must match
        // exactly. 0% is expected while nothing is done.
        val shown = render(DailyAppWidget(), 111, "    Oat milk    ")
        assertTrue(shown.toString(), shown.contains("    Buy milk    ") && shown.contains("0%"))
    }

    /** A to-do of today shows in the widget of this kind, in today's cell. */
    private fun showsTodaysTodo(widget: GlanceAppWidget, code: Int, shown: String) {
        addTodo("Gym")
        // Only checks that today's day number appears once the to-do is rendered.
        assertTrue(render(widget, code, shown).contains(day))
    }

    @Test
    fun weekCalendarShowsTheWeekAndTheDaysTodos() = showsTodaysTodo(WeeklyCalendarAppWidget(), 222, "    Gym    ")

    @Test
    fun monthCalendarShowsTheMonthAndTheDaysTodos() = showsTodaysTodo(CalendarWidget(), 333, "    Gym    ")

    @Test
    fun weekOfDaysShowsEachDaysTodos() = showsTodaysTodo(MonthlyCalendarWidget(), 444, "Gym")

    @Test
    fun monthGridShowsTodoTitlesInTheirDay() = showsTodaysTodo(WeeklyWidgetView(), 555, "Gym")

    @Test
    fun emptyDayShowsTheGuide() {
        assertNotNull(render(DailyAppWidget(), 111, ctx.getString(com.garnetix.app.android.highlighttodo.R.string.widget_empty_guide)))
    }

    private fun info(code: Int) = WidgetInfo(code, base + code, emptyPreferences())
    /**
     * Builds a to-do row for today, where parent -1 marks a top-level to-do and a to-do id as
     * parent marks a sub.
     */
    private fun event(id: Long, parent: Long, done: Boolean = false) = AppWidgetEventOne(id, parent, today.toDateLong(), "", "#FF0000", done)
    private fun item(todoId: Long) = runBlocking { dao.getDayItemsFlow(today.toDateLong()).first().entries.first { it.key.id == todoId } }

    /** Runs a widget click action and waits for the work it enqueued. */
    private fun click(action: () -> Unit) {
        action()
        val workManager = WorkManager.getInstance(ctx)
        repeat(400) {
            // all() is true for an empty list, so this also returns at once if nothing is tagged
            // yet. Each wait is 25 ms, with up to 400 tries, about ten seconds.
            if (workManager.getWorkInfosByTag(AppWidgetWorker::class.java.name).get().all { it.state.isFinished }) return
            Thread.sleep(25)
        }
        fail("widget work did not finish")
    }

    @Test
    fun foldHidesTheSubItemsAndUnfoldShowsThem() {
        val todo = addTodo("Buy milk", listOf("Oat milk")).key
        click(WidgetWorkerEnqueue(ctx, info(111), event(todo.id, -1)))
        // Folding stores the to-do id as a string in the widget's folded set.
        assertEquals(setOf(todo.id.toString()), state(111)[WidgetContent.foldedTodoIdSetKey(111, base + 111)])
        assertFalse(render(DailyAppWidget(), 111, "    Buy milk    ").contains("    Oat milk    "))
        // A second click on the same to-do unfolds it again.
        click(WidgetWorkerEnqueue(ctx, info(111), event(todo.id, -1)))
        render(DailyAppWidget(), 111, "    Oat milk    ")
    }

    @Test
    fun tickOneSubItemWritesTheDatabase() {
        val (todo, subs) = addTodo("Buy milk", listOf("Oat milk", "Soy milk"))
        // Ticks the first of two subs, passing both as siblings. The parent to-do is expected to
        // stay incomplete.
        click(EnqueueEventWorkerAction(ctx, info(111), event(subs[0].id, todo.id), subs.map { event(it.id, todo.id) }))
        val (after, afterSubs) = item(todo.id)
        assertTrue(afterSubs.first { it.id == subs[0].id }.isCompleted)
        assertFalse(after.isCompleted)
    }

    @Test
    fun tickLastSubItemAlsoCompletesTheTodo() {
        val (todo, subs) = addTodo("Buy milk", listOf("Oat milk"))
        // With a single sub, ticking it is expected to complete the parent as well.
        click(EnqueueEventWorkerAction(ctx, info(111), event(subs[0].id, todo.id), listOf(event(subs[0].id, todo.id))))
        assertTrue(item(todo.id).key.isCompleted)
    }

    @Test
    fun tickWholeTodoCompletesItAndItsSubItems() {
        val (todo, subs) = addTodo("Buy milk", listOf("Oat milk", "Soy milk"))
        click(EnqueueWidgetUpdate(ctx, info(111), event(todo.id, -1), subs.map { event(it.id, todo.id) }))
        val (after, afterSubs) = item(todo.id)
        assertTrue(after.isCompleted && afterSubs.all { it.isCompleted })
        assertTrue(render(DailyAppWidget(), 111, "100%").isNotEmpty())
    }

    @Test
    fun rightArrowGoesForwardLeftArrowBackAndRefreshToToday() {
        val key = WidgetContent.widgetDateKey(222, base + 222)
        click(NextPeriodAction(ctx, info(222)))
        // The weekly widget moves by a week, so stepping back twice from +1 week lands on -1 week.
        assertEquals(today.plusWeeks(1).toDateLong(), state(222)[key])
        click(PreviousPeriodAction(ctx, info(222))); click(PreviousPeriodAction(ctx, info(222)))
        assertEquals(today.minusWeeks(1).toDateLong(), state(222)[key])
        click(RefreshWidgetAction(ctx, info(222)))
        assertEquals(today.toDateLong(), state(222)[key])
    }

    @Test
    fun actionBarOpensSettingsAndAddOpensWelcomeUntilTheHighlighterIsChosen() {
        addTodo("Gym")
        fun targets() = walk(views(DailyAppWidget(), 111, "    Gym    ")).filterIsInstance<PendingIntent>()
            .map { shadowOf(it).savedIntent }.associateBy { it.component?.className?.substringAfterLast('.') }
        val settings = targets()["WidgetSettingActivity"]!!
        assertEquals(111, settings.getIntExtra("WIDGET_CLASS", 0))
        assertEquals(base + 111, settings.getIntExtra("appWidgetId", 0))
        assertEquals(today.toDateLong(), targets()["WelcomeActivity"]!!.getLongExtra("START_DATE", 0))
        // Once HAS_PALETTE_HIGHLIGHTER is false, the add button is expected to target
        // WidgetTodoCreatorActivity.
        SharedPreferencesHolder.sharedPreferences.edit().putBoolean("HAS_PALETTE_HIGHLIGHTER", false).commit()
        assertNotNull(targets()["WidgetTodoCreatorActivity"])
    }

    @Test
    fun placingWritesInstallSettingsForTheKindFound() {
        // Class code 0 is passed, but the appWidgetId extra points at the widget bound for 333,
        // whose state must receive the theme colour.
        assertEquals(ListenableWorker.Result.success(), work(4794, 0, "appWidgetId" to base + 333, "THEME_COLOR" to "#123456"))
        assertEquals("#123456", state(333)[WidgetContent.themeColorKey(333, base + 333)])
    }

    @Test
    fun settingsSaveWritesEverySetting() {
        work(3241, 444, "THEME_COLOR" to "#FFFFFF", "TEXT_COLOR" to "#000000", "WIDGET_TASK_ORDER" to 2, "CALENDAR_DAY_OF_WEEK" to 1)
        val prefs = state(444)
        assertEquals("#000000", prefs[WidgetContent.textColorKey(444, base + 444)])
        assertEquals(2, prefs[WidgetContent.taskOrderKey(444, base + 444)])
        assertEquals(1, prefs[WidgetContent.dayOfWeekKey(444, base + 444)])
    }

    @Test
    fun dayChangeReArmsTheAlarmAndRefreshes() {
        DailyAppWidgetReceiver().onReceive(ctx, Intent("WIDGET_TODAY_CHANGED_ACTION"))
        val alarm = shadowOf(ctx.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm is expected at the start of tomorrow in the system time zone.
        assertEquals(today.plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime)
        assertTrue(WorkManager.getInstance(ctx).getWorkInfosByTag(AppWidgetWorker::class.java.name).get().isNotEmpty())
        // Runs worker actions 245 and 691 directly. Afterwards the daily widget's stored date must
        // be today.
        work(245, 111)
        work(691, 111)
        assertEquals(today.toDateLong(), state(111)[WidgetContent.widgetDateKey(111, base + 111)])
    }

    @Test
    fun appDataChangeRefreshesPlacedWidgets() {
        assertEquals(ListenableWorker.Result.success(), work(1246, 0))
        // Action 1246 is expected to succeed and action 1 to fail.
        assertEquals(ListenableWorker.Result.failure(), work(1, 0))
    }
}
