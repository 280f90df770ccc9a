/*
 * Drives MainActivity on a 400 by 1200 dp screen, with to-do and challenge rows written through
 * EventRepository before the activity starts. Each test resets Databases and Rows, inserts rows
 * with add or addChallenge, and builds the activity with start. It then acts through view clicks,
 * synthetic swipes, the row menu handlers, activity results and local broadcasts. Lists and stored
 * rows change after a delay, so results are checked with waitUntil, which polls a condition while
 * advancing the main looper. day reads a date's events back from the repository.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CalendarDotAdapter
import app.adapter.StartDateAdapter
import app.db.repository.EventRepository
import app.main.CalendarType
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import com.garnetix.app.android.highlighttodo.Databases
import dialog.MoveDateSelectorDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import app.ui.handlers.OnMenuItemClick
import app.ui.handlers.TodoMenuItemClick

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val repo by lazy { EventRepository(app) }
    /**
     * Fixed when the test instance is created, so tests built on it depend on the real date;
     * tappingADateFocusesIt, for example, picks the 2nd when today is the 1st.
     */
    private val today = LocalDate.now()
    /**
     * Turns a date into the yyyyMMdd number stored on rows, e.g. 15 March 2024 gives 20240315.
     */
    private fun ymd(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()

    @Before
    fun reset() {
        Databases.reset()
        Rows.reset()
    }

    /**
     * Polls up to 400 times. Each round advances the main looper by 20 ms, checks the condition,
     * then sleeps 20 ms of real time so off-thread work can progress. That gives about 16 seconds
     * before it throws.
     */
    private fun waitUntil(cond: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    private fun add(name: String, color: String = "#FF0000", date: LocalDate = today, subs: List<String> = emptyList(),
                    done: Boolean = false, seq: Int = 0, reg: Long = 0) = runBlocking {
        repo.insertTodo(Todo(0, name, color, 0), TodoOne(0, 0, ymd(date), seq, done, -1, true, reg, ""),
            subs.mapIndexed { i, s -> Sub(s, i) })
    }

    private fun addChallenge(name: String, dates: List<LocalDate>) = runBlocking {
        repo.insertChallenge(Todo(0, name, "#00FF00", 1),
            dates.map { TodoOne(0, 0, ymd(it), 0, false, -1, true, 0, "") }, emptyList())
    }

    /**
     * Reads the stored events of a date from the repository, so the asserts that use it check the
     * database rather than the screen.
     */
    private fun day(date: LocalDate = today): List<Event> = repo.getEventsForDay(5, ymd(date)).await()

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * 0 while no adapter is attached, so waiting on a count works from the moment the activity
     * starts.
     */
    private fun MainActivity.todoCount() = binding.rvTodo.adapter?.itemCount ?: 0
    /**
     * Waits for the row's view holder, which only exists once the list has bound that position.
     */
    private fun MainActivity.row(i: Int): View { waitUntil { binding.rvTodo.findViewHolderForAdapterPosition(i) != null }
        return binding.rvTodo.findViewHolderForAdapterPosition(i)!!.itemView }
    private fun MainActivity.focused() = binding.tvFocusedDate.text.toString()

    /**
     * Sends down, move and up events 20 ms apart at y 50, then idles the looper so the swipe has
     * been handled on return; fromX greater than toX swipes left.
     */
    private fun fling(view: View, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 50f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.menu(row: Int, item: Int) {
        row(row).findViewById<View>(R.id.iv_more).performClick()
        val event = todoAdapter.currentList[row]
        (if (event.todo.type == 0) TodoMenuItemClick(this, event) else OnMenuItemClick(this, event))
            .onMenuItemClick(RoboMenuItem(item))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheDayTodosWithTheirPercentAndTheMonthDots() {
        add("done", done = true)
        add("half", color = "#0000FF", subs = listOf("a", "b"))
        // A row on the next day must be neither listed nor counted.
        add("other day", date = today.plusDays(1))
        val a = start()
        waitUntil { a.todoCount() == 2 }
        // (50%) is expected from today's two rows: done is completed, and half has neither of its
        // two subs ticked.
        assertEquals("(50%)", a.binding.tvPercent.text.toString())
        val cells = (a.binding.rvDate.adapter as CalendarDotAdapter).currentList
        // Today's cell must carry the colours of today's to-dos only.
        assertEquals(setOf("#FF0000", "#0000FF"), cells.first { it.localDate == today }.colors.toSet())
    }

    @Test
    fun tickingSubsRaisesThePercentAndTheLastSubCompletesTheTodo() {
        add("half", subs = listOf("a", "b"))
        val a = start()
        waitUntil { a.todoCount() == 1 }
        val subs = a.row(0).findViewById<RecyclerView>(R.id.rv_sub)
        waitUntil { subs.findViewHolderForAdapterPosition(1) != null }
        subs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { a.binding.tvPercent.text.toString() == "(50%)" }
        // One of two subs ticked gives (50%) but leaves the to-do itself not completed.
        assertTrue(!day()[0].todoOne.isCompleted)
        subs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { a.binding.tvPercent.text.toString() == "(100%)" }
        // Ticking the last sub must mark the to-do completed in the database too.
        assertTrue(day()[0].todoOne.isCompleted)
    }

    @Test
    fun tickingATodoCompletesItAndItsSubs() {
        add("t", subs = listOf("a"))
        val a = start()
        waitUntil { a.todoCount() == 1 }
        a.row(0).findViewById<View>(R.id.iv_todo_background).performClick()
        waitUntil { a.binding.tvPercent.text.toString() == "(100%)" }
        // Ticking the to-do completes its sub as well; ticking it again goes back to (0%).
        assertTrue(day()[0].subEvents.all { it.subOne.isCompleted })
        a.row(0).findViewById<View>(R.id.iv_todo_background).performClick()
        waitUntil { a.binding.tvPercent.text.toString() == "(0%)" }
    }

    @Test
    fun foldAndUnfoldHideAndShowTheSubs() {
        add("t", subs = listOf("a"))
        val a = start()
        waitUntil { a.todoCount() == 1 }
        // A lambda, so every call looks the row up again after each click instead of reusing a
        // stale view.
        val subs = { a.row(0).findViewById<View>(R.id.rv_sub).visibility }
        assertEquals(View.VISIBLE, subs())
        a.row(0).findViewById<View>(R.id.iv_sub_drop).performClick()
        waitUntil { subs() == View.GONE }
        a.row(0).findViewById<View>(R.id.iv_sub_drop).performClick()
        waitUntil { subs() == View.VISIBLE }
    }

    @Test
    fun tappingADateFocusesIt() {
        // A neighbour day in the same month: yesterday, or tomorrow when today is the 1st.
        val other = if (today.dayOfMonth == 1) today.plusDays(1) else today.minusDays(1)
        add("there", date = other)
        val a = start()
        val grid = a.binding.rvDate
        // More than 27 cells means a month has been filled, since every month has at least 28
        // days.
        waitUntil { (grid.adapter?.itemCount ?: 0) > 27 }
        val pos = (grid.adapter as CalendarDotAdapter).currentList.indexOfFirst { it.localDate == other }
        // Scrolled first because the cell may lie outside the laid-out area.
        grid.scrollToPosition(pos)
        waitUntil { grid.findViewHolderForAdapterPosition(pos) != null }
        grid.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        waitUntil { a.todoCount() == 1 }
        assertEquals(other, a.viewModel.dateLiveData.value)
    }

    @Test
    fun swipingTheStripMovesAMonthAndSwipingTheListADay() {
        // START_DATE fixes the day, so the steps are known. From 15 March, a left swipe on the
        // strip goes to 1 April and two right swipes reach 1 February. A left swipe on the empty
        // list then moves a single day, to 2 February.
        val a = start(Intent(app, MainActivity::class.java).putExtra("START_DATE", 20240315L))
        fling(a.binding.rvDate, 400f, 50f)
        assertEquals(LocalDate.of(2024, 4, 1), a.viewModel.dateLiveData.value)
        fling(a.binding.rvDate, 50f, 400f)
        fling(a.binding.rvDate, 50f, 400f)
        assertEquals(LocalDate.of(2024, 2, 1), a.viewModel.dateLiveData.value)
        // The empty view is swiped only once it is showing; no rows are inserted for February
        // here.
        waitUntil { a.binding.llyEmptyChecklist.visibility == View.VISIBLE }
        fling(a.binding.llyEmptyChecklist, 400f, 50f)
        assertEquals(LocalDate.of(2024, 2, 2), a.viewModel.dateLiveData.value)
    }

    @Test
    fun theDateRowTogglesTheCalendarPanel() {
        val a = start()
        a.binding.clyFocusedDate.performClick()
        waitUntil { a.viewModel.viewTypeLiveData.value == CalendarType.CHECKLIST_TYPE }
        // The chosen view type must also be saved under VIEW_TYPE.
        assertEquals("CHECKLIST_TYPE", SharedPreferencesHolder.sharedPreferences.getString("VIEW_TYPE", ""))
        a.binding.clyFocusedDate.performClick()
        waitUntil { a.viewModel.viewTypeLiveData.value == CalendarType.CALENDAR_TYPE }
    }

    @Test
    fun aLabelFiltersTheListAndTheSwitchBroadcastClearsIt() {
        add("red")
        add("red too")
        add("blue", color = "#0000FF")
        val a = start()
        waitUntil { a.todoCount() == 3 && (a.binding.rvLabel.adapter?.itemCount ?: 0) >= 2 }
        val labels = a.binding.rvLabel
        // one label a colour, however many to-dos share it
        assertEquals(2, labels.adapter!!.itemCount)
        waitUntil { labels.findViewHolderForAdapterPosition(0) != null }
        // The wait for a single row means label 0 is the colour with one to-do, here blue.
        labels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { a.todoCount() == 1 }
        // The preference is written first and then the broadcast is sent. The activity must then
        // show all three rows again and hide the label strip.
        SharedPreferencesHolder.sharedPreferences.edit().putBoolean("IS_LABEL_SWITCH_ON", false).commit()
        LocalBroadcastManager.getInstance(a).sendBroadcast(Intent("LABEL_SWITCH_CHANGED_ACTION"))
        waitUntil { a.todoCount() == 3 && a.binding.rvLabel.visibility == View.GONE }
    }

    @Test
    fun dragReorderIsSaved() {
        add("first", seq = 0)
        add("second", seq = 1)
        val a = start()
        waitUntil { a.todoCount() == 2 }
        // The adapter hooks are called directly. onItemMoved must reorder the list at once, and
        // after onIdle the stored order must read second, first.
        a.todoAdapter.onItemMoved(0, 1)
        waitUntil { a.todoAdapter.currentList.first().todo.name == "second" }
        a.todoAdapter.onIdle()
        waitUntil { day().map { it.todo.name } == listOf("second", "first") }
    }

    @Test
    fun rowMenuDeletesATodoAfterTheAlert() {
        add("gone")
        val a = start()
        waitUntil { a.todoCount() == 1 }
        a.menu(0, R.id.menu_delete)
        // Nothing is deleted until the alert's OK is tapped.
        Rows.tapDialogOk(a)
        waitUntil { day().isEmpty() && a.binding.llyEmptyChecklist.visibility == View.VISIBLE }
    }

    @Test
    fun rowMenuGivesUpAChallengeDayThenDeletesTheChallenge() {
        // Today and tomorrow: giving up today removes only today's row, and delete later removes
        // the row that remains.
        addChallenge("run", listOf(today, today.plusDays(1)))
        val a = start()
        waitUntil { a.todoCount() == 1 }
        a.menu(0, R.id.menu_give_up)
        Rows.tapDialogOk(a)
        waitUntil { day().isEmpty() }
        assertEquals(1, day(today.plusDays(1)).size)
        // Focus is moved through the view model rather than the UI to reach tomorrow's row.
        a.viewModel.setDate(today.plusDays(1))
        waitUntil { a.todoCount() == 1 }
        a.menu(0, R.id.menu_delete)
        Rows.tapDialogOk(a)
        waitUntil { day(today.plusDays(1)).isEmpty() }
    }

    @Test
    fun rowMenuMovesATodoToThePickedDate() {
        add("move me", date = LocalDate.of(2024, 3, 15))
        val a = start(Intent(app, MainActivity::class.java).putExtra("START_DATE", 20240315L))
        waitUntil { a.todoCount() == 1 }
        a.menu(0, R.id.menu_move)
        waitUntil { a.supportFragmentManager.fragments.any { it is MoveDateSelectorDialog } }
        val grid = a.moveDateSelectorDialog.binding.rvDate
        waitUntil { (grid.adapter?.itemCount ?: 0) > 27 }
        // Day 20 is found by its day of month; blank cells have a null localDate and never match.
        val pos = (grid.adapter as StartDateAdapter).currentList.indexOfFirst { it.localDate?.dayOfMonth == 20 }
        waitUntil { grid.findViewHolderForAdapterPosition(pos) != null }
        grid.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // After the pick, the row must sit on 20 March and the focused 15 March must be empty.
        waitUntil { day(LocalDate.of(2024, 3, 20)).size == 1 && a.binding.llyEmptyChecklist.visibility == View.VISIBLE }
    }

    @Test
    fun rowMenuEditOpensTheEditorOfATodoOrAChallenge() {
        add("todo")
        addChallenge("challenge", listOf(today))
        val a = start()
        waitUntil { a.todoCount() == 2 }
        val types = a.todoAdapter.currentList.map { it.todo.type }
        a.menu(types.indexOf(0), R.id.menu_edit)
        val todo = shadowOf(a).nextStartedActivity
        assertEquals(TodoEditorActivity::class.java.name, todo.component!!.className)
        assertEquals("todo", todo.getParcelableExtra("EVENT", Event::class.java)!!.todo.name)
        a.menu(types.indexOf(1), R.id.menu_edit)
        assertEquals(ChallengeEditorActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun addOpensTheCreatorForTheFocusedDateAndResultsFocusTheirDate() {
        val a = start(Intent(app, MainActivity::class.java).putExtra("START_DATE", 20240315L))
        // Each round checks that the creator receives the focused day and that the given result
        // code moves focus to the date it returns. For example, 3249 with 20240401 focuses 1
        // April, which the next round then expects as START_DATE.
        var focused = 20240315L
        listOf(3249 to 20240401L, 6497 to 20240502L, 3927 to 20240603L, 8213 to 20240704L).forEach { (code, date) ->
            a.binding.ivAdd.performClick()
            val creator = shadowOf(a).nextStartedActivityForResult
            assertEquals(TodoCreatorActivity::class.java.name, creator.intent.component!!.className)
            assertEquals(focused, creator.intent.getLongExtra("START_DATE", 0))
            focused = date
            shadowOf(a).receiveResult(creator.intent, code, Intent().putExtra("START_DATE", date))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(date, ymd(a.viewModel.dateLiveData.value!!))
        }
    }

    @Test
    fun topIconsOpenCalendarSearchPaletteAndSettings() {
        val a = start()
        a.binding.ivCalendar.performClick()
        assertEquals(CalendarActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.binding.ivSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.binding.ivPalette.performClick()
        assertEquals(PaletteSettingActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.binding.ivSetting.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun startDayAndTaskOrderBroadcastsRedrawTheScreen() {
        // Two rows that seq and reg order oppositely: by seq b comes first, by reg a comes first.
        add("b", seq = 0, reg = 2)
        add("a", seq = 1, reg = 1)
        val a = start()
        waitUntil { a.todoAdapter.currentList.map { it.todo.name } == listOf("b", "a") }
        // The preferences are changed first, and each broadcast then makes the screen apply one of
        // them. START_DAY 1 must start the weekday header on Monday, and TASK_ORDER 1 must reorder
        // the rows to a, b.
        SharedPreferencesHolder.sharedPreferences.edit().putInt("START_DAY", 1).putInt("TASK_ORDER", 1).commit()
        val broadcasts = LocalBroadcastManager.getInstance(a)
        broadcasts.sendBroadcast(Intent("START_DAY_CHANGED_ACTION"))
        // dateAdapter holds DayOfWeek values here, so its first item is the first weekday shown.
        waitUntil { a.dateAdapter.currentList.first() == java.time.DayOfWeek.MONDAY }
        broadcasts.sendBroadcast(Intent("TASK_ORDER_CHANGED_ACTION"))
        waitUntil { a.todoAdapter.currentList.map { it.todo.name } == listOf("a", "b") }
    }
}
