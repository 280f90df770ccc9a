/*
 * Drives refreshes of the app's Glance home-screen widgets, from WorkManager input data and from
 * direct calls. Each entry point turns an integer appWidgetId into a GlanceId and runs a state
 * action through updateAppWidgetState. Only then does it call update on the matching widget class,
 * so the render reads the new state. Classes are chosen by integer code: 222
 * WeeklyCalendarAppWidget, 444 MonthlyCalendarWidget, 333 CalendarWidget, 555 WeeklyWidgetView and
 * 111 DailyAppWidget. The subtask functions write to the repository on the IO dispatcher and then
 * re-render every placed widget through update(context).
 */
package widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.work.Data
import com.garnetix.app.android.highlighttodo.GlobalApplication
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Works out which widget class owns the id in the work data, applies WidgetInstallSuspend to its
 * state, renders it, and schedules the day-change alarm for its code. A missing appWidgetId reads
 * as 0.
 */
suspend fun syncWidget(context: Context, workData: Data){
    val widgetManager = GlanceAppWidgetManager(context)
    val widgetId = workData.getInt("appWidgetId", 0)
    val widgetIDGot = widgetManager.getGlanceIdBy(widgetId)
    // Classes are checked in a fixed order and the first list holding the id wins. An id found in
    // none of the four gets 111, and that includes any DailyAppWidget id. Example: a
    // MonthlyCalendarWidget id fails the weekly check, matches the second check and yields 444.
    val widgetCode = if (widgetManager.getGlanceIds(WeeklyCalendarAppWidget::class.java).contains(widgetIDGot))
        222
    else
        if (widgetManager.getGlanceIds(MonthlyCalendarWidget::class.java).contains(widgetIDGot))
            444
        else
            if (widgetManager.getGlanceIds(CalendarWidget::class.java).contains(widgetIDGot))
                333
            else
                if(widgetManager.getGlanceIds(WeeklyWidgetView::class.java).contains(widgetIDGot))
                    555
                else
                    111

    // State is written before the render below so the rendered content sees it. Swapping the two
    // steps would render the old state.
    updateAppWidgetState(context, widgetIDGot,
        WidgetInstallSuspend(widgetCode, widgetId, workData)
    )

    when(widgetCode){
        222 -> WeeklyCalendarAppWidget().update(context, widgetIDGot)
        444 -> MonthlyCalendarWidget().update(context, widgetIDGot)
        333 -> CalendarWidget().update(context, widgetIDGot)
        555 -> WeeklyWidgetView().update(context, widgetIDGot)
        else -> DailyAppWidget().update(context, widgetIDGot)
    }

    // Runs after the render for every resolved code, including the 111 fallback.
    WidgetContent.scheduleTodayChangedAlarm(widgetCode, context)
}

/**
 * Refreshes one instance whose code the caller already knows. A code outside the five still has
 * RefreshWidgetSuspend applied to its state, but no class renders it.
 */
suspend fun updateWidgetByCode(context: Context, widgetCode: Int, widgetId: Int){

    val currentGlanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)

    updateAppWidgetState(
        context,
        currentGlanceId,
        RefreshWidgetSuspend(widgetCode, widgetId)
    )

    when(widgetCode){
        222 -> WeeklyCalendarAppWidget().update(context, currentGlanceId)
        444 -> MonthlyCalendarWidget().update(context, currentGlanceId)
        333 -> CalendarWidget().update(context, currentGlanceId)
        555 -> WeeklyWidgetView().update(context, currentGlanceId)
        111 -> DailyAppWidget().update(context, currentGlanceId)
    }
}

/**
 * Every placed instance of the class gets state and a render; with none placed nothing is done.
 */
suspend fun notifyWidgetByCode(context: Context, widgetCode: Int){

    // One manager serves every lookup, while a fresh UpdateAllScopeAction is built for each
    // GlanceId inside the loops.
    val widgetManager = GlanceAppWidgetManager(context)
    when(widgetCode){
        222 -> {
            val listWidgetIds = widgetManager.getGlanceIds(WeeklyCalendarAppWidget::class.java)
            for (idGot in listWidgetIds) {
                val allScopeAction = UpdateAllScopeAction(widgetCode, widgetManager, idGot)
                WeeklyCalendarAppWidget().apply {
                    updateAppWidgetState(context, idGot, allScopeAction)
                    update(context, idGot)
                }
            }
        }
        444 -> {
            val listWidgetIds = widgetManager.getGlanceIds(MonthlyCalendarWidget::class.java)
            for (idGot in listWidgetIds) {
                val allScopeAction = UpdateAllScopeAction(widgetCode, widgetManager, idGot)
                MonthlyCalendarWidget().apply {
                    updateAppWidgetState(context, idGot, allScopeAction)
                    update(context, idGot)
                }
            }
        }
        333 -> {
            val listWidgetIds = widgetManager.getGlanceIds(CalendarWidget::class.java)
            for (idGot in listWidgetIds) {
                val allScopeAction = UpdateAllScopeAction(widgetCode, widgetManager, idGot)
                CalendarWidget().apply {
                    updateAppWidgetState(context, idGot, allScopeAction)
                    update(context, idGot)
                }
            }
        }
        555 -> {
            val listWidgetIds = widgetManager.getGlanceIds(WeeklyWidgetView::class.java)
            for (idGot in listWidgetIds) {
                val allScopeAction = UpdateAllScopeAction(widgetCode, widgetManager, idGot)
                WeeklyWidgetView().apply {
                    updateAppWidgetState(context, idGot, allScopeAction)
                    update(context, idGot)
                }
            }
        }
        else -> {
            // Any code other than 222, 444, 333 and 555 lands here and walks the DailyAppWidget
            // instances.
            val listWidgetIds = widgetManager.getGlanceIds(DailyAppWidget::class.java)
            for (idGot in listWidgetIds) {
                val allScopeAction = UpdateAllScopeAction(widgetCode, widgetManager, idGot)
                DailyAppWidget().apply {
                    updateAppWidgetState(context, idGot, allScopeAction)
                    // Unknown codes only get their state updated
                    if (widgetCode == 111) update(context, idGot)
                }
            }
        }
    }
}

/**
 * Reads the class code (default 111), widget id (default 0) and WIDGET_DATE (default -1) and hands
 * the current preferences to UpdateDateWork. Only codes 222 and 333 are re-rendered here. For any
 * other code the state change shows only at that widget's next render.
 */
suspend fun updateWidgetForDate(context: Context, workData: Data){

    val widgetCode = workData.getInt("WIDGET_CLASS", 111)
    val widgetId = workData.getInt("appWidgetId", 0)
    val currentGlanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
    val widgetDate = workData.getLong("WIDGET_DATE", -1L)

    updateAppWidgetState(
        context,
        currentGlanceId
    ) { UpdateDateWork(it, widgetCode, widgetId, widgetDate).invoke() }

    when(widgetCode){
        222 -> WeeklyCalendarAppWidget().update(context, currentGlanceId)
        333 -> CalendarWidget().update(context, currentGlanceId)
    }

}

/**
 * Same shape as updateWidgetForDate, but passes EVENT_ONE_ID (default -1) to
 * UpdateFoldStatusAction and renders for 222, 333 and 111.
 */
suspend fun updateWidgetForEvent(context: Context, workData: Data){

    val widgetCode = workData.getInt("WIDGET_CLASS", 111)
    val widgetId = workData.getInt("appWidgetId", 0)
    val currentGlanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
    val ev1 = workData.getLong("EVENT_ONE_ID", -1L)

    updateAppWidgetState(
        context,
        currentGlanceId
    ) { UpdateFoldStatusAction(it, widgetCode, widgetId, ev1)() }

    when(widgetCode){
        222 -> WeeklyCalendarAppWidget().update(context, currentGlanceId)
        333 -> CalendarWidget().update(context, currentGlanceId)
        111 -> DailyAppWidget().update(context, currentGlanceId)
    }
}

/**
 * Moves the stored date with moveWidgetDateForward inside the state transaction, then re-renders.
 * A code outside the five keeps the moved date without a render.
 */
suspend fun showNextPeriod(context: Context, widgetCode: Int, widgetId: Int){

    val currentGlanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
    updateAppWidgetState(
        context,
        currentGlanceId
    ) { moveWidgetDateForward(widgetCode, widgetId, it) }

    when(widgetCode){
        222 -> WeeklyCalendarAppWidget().update(context, currentGlanceId)
        444 -> MonthlyCalendarWidget().update(context, currentGlanceId)
        333 -> CalendarWidget().update(context, currentGlanceId)
        555 -> WeeklyWidgetView().update(context, currentGlanceId)
        111 -> DailyAppWidget().update(context, currentGlanceId)
    }
}

/**
 * Mirror of showNextPeriod that uses moveWidgetDateBack.
 */
suspend fun showPreviousPeriod(context: Context, widgetCode: Int, widgetId: Int){

    val currentGlanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)

    updateAppWidgetState(
        context,
        currentGlanceId
    ) { moveWidgetDateBack(widgetCode, widgetId, it) }

    when(widgetCode){
        222 -> WeeklyCalendarAppWidget().update(context, currentGlanceId)
        444 -> MonthlyCalendarWidget().update(context, currentGlanceId)
        333 -> CalendarWidget().update(context, currentGlanceId)
        555 -> WeeklyWidgetView().update(context, currentGlanceId)
        111 -> DailyAppWidget().update(context, currentGlanceId)
    }
}

/**
 * Applies the work data through UpdateWidgetSettings, then renders the instance and schedules the
 * day-change alarm for its code.
 */
suspend fun updateWidgetForClass(context: Context, workData: Data){

    val widgetCode = workData.getInt("WIDGET_CLASS", 111)
    val widgetId = workData.getInt("appWidgetId", 0)
    val currentGlanceId = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)

    updateAppWidgetState(
        context,
        currentGlanceId
    ) { UpdateWidgetSettings(it, widgetCode, widgetId, workData).run() }

    // An unknown code returns from the function here. Its settings stay written, but neither the
    // render nor the alarm scheduling below happens.
    when(widgetCode){
        222 -> WeeklyCalendarAppWidget().update(context, currentGlanceId)
        444 -> MonthlyCalendarWidget().update(context, currentGlanceId)
        333 -> CalendarWidget().update(context, currentGlanceId)
        555 -> WeeklyWidgetView().update(context, currentGlanceId)
        111 -> DailyAppWidget().update(context, currentGlanceId)
        else -> return
    }

    WidgetContent.scheduleTodayChangedAlarm(widgetCode, context)

}

/**
 * Writes one completion change to the repository, then re-renders every placed widget of every
 * class, not only the one named in the work data. EVENT_ONE_ID picks the path: 0, which is also
 * the default when the key is absent, sends the sub to SubOneStatusUpdate alone.
 */
suspend fun updateWidgetEventSubs(context: Context, workData: Data) {

    val widgetCode = workData.getInt("WIDGET_CLASS", 111)
    val widgetId = workData.getInt("appWidgetId", 0)
    val widgetIDGot = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)

    val evOneID = workData.getLong("EVENT_ONE_ID", 0L)
    val subOneID = workData.getLong("SUB_ONE_ID", 0L)
    // IS_COMPLETED defaults to true when the key is absent.
    val checkState = workData.getBoolean("IS_COMPLETED", true)

    val eventRepository = WidgetRepository(GlobalApplication.instance!!)

    if (evOneID == 0L) {
        /**
         * Individual sub status update
         */
        withContext(Dispatchers.IO) {
            SubOneStatusUpdate(eventRepository, subOneID, checkState)()
        }

    } else {
        /**
         * Update through the event, stamping the completion time when checked
         */
        val eventFinalTimestamp =
            if (checkState)
                // The pattern yields a 14-digit number with fields from year down to second, so a
                // later moment always gives a larger value. -1 stands in when the box is
                // unchecked.
                SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong()
            else -1L

        withContext(Dispatchers.IO) {
            UpdateWidgetSubJob(
                eventRepository, evOneID, subOneID, checkState, eventFinalTimestamp
            ).run()
        }
    }

    update(context)

}

/**
 * Batch form of updateWidgetEventSubs: the whole SUB_ONE_ID_ARR array goes to
 * UpdateWidgetEventCoroutine in one call, with one shared check state and timestamp. A missing
 * array becomes empty and is still passed on. There is no branch on EVENT_ONE_ID here.
 */
suspend fun updateWidgetEventSubArray(context: Context, workData: Data) {

    val widgetCode = workData.getInt("WIDGET_CLASS", 111)
    val widgetId = workData.getInt("appWidgetId", 0)
    val widgetIDGot = GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)

    val evOneID = workData.getLong("EVENT_ONE_ID", 0L)
    val subOneIDList: LongArray = workData.getLongArray("SUB_ONE_ID_ARR") ?: longArrayOf()
    val checkState = workData.getBoolean("IS_COMPLETED", true)

    val eventRepository = WidgetRepository(GlobalApplication.instance!!)
    val eventFinalTimestamp =
        if (checkState)
            SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong()
        else -1L

    // Repository work runs on the IO dispatcher. The render below starts only after it returns, so
    // widgets read the written data.
    withContext(Dispatchers.IO) {
        UpdateWidgetEventCoroutine(
            eventRepository,
            evOneID,
            subOneIDList,
            checkState,
            eventFinalTimestamp
        )()
    }

    update(context)
}

/**
 * Re-renders every placed instance of each of the five classes, one class after another in this
 * order. A class with no placed instance is skipped.
 */
suspend fun update(context: Context) {
    val widgetManager = GlanceAppWidgetManager(context)
    if (widgetManager.getGlanceIds(WeeklyCalendarAppWidget::class.java).isNotEmpty())
        WeeklyCalendarAppWidget().updateAll(context)
    if (widgetManager.getGlanceIds(MonthlyCalendarWidget::class.java).isNotEmpty())
        MonthlyCalendarWidget().updateAll(context)
    if (widgetManager.getGlanceIds(CalendarWidget::class.java).isNotEmpty())
        CalendarWidget().updateAll(context)
    if(widgetManager.getGlanceIds(WeeklyWidgetView::class.java).isNotEmpty())
        WeeklyWidgetView().updateAll(context)
    if (widgetManager.getGlanceIds(DailyAppWidget::class.java).isNotEmpty())
        DailyAppWidget().updateAll(context)
}
