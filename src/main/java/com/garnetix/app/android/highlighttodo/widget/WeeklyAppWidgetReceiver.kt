/*
 * Binds WeeklyCalendarAppWidget as the Glance content of this receiver and reacts to a day-change
 * action, boot and app replacement. In every case it first calls scheduleTodayChangedAlarm with
 * class code 222. It then queues an AppWidgetWorker run whose input holds WIDGET_CLASS 222 and
 * action 691. With no widget id present, the worker goes to notifyWidgetByCode(appContext, 222)
 * and reports success.
 */
package com.garnetix.app.android.highlighttodo.widget

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import widget.WeeklyCalendarAppWidget
import widget.WidgetContent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class WeeklyAppWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * Every widget instance bound to this receiver is drawn by this GlanceAppWidget.
     */
    override val glanceAppWidget: GlanceAppWidget = WeeklyCalendarAppWidget()

    override fun onReceive(ctx: Context, intent: Intent) {
        // Letting the base receiver handle the broadcast first preserves Glance's update and
        // delete processing.
        super.onReceive(ctx, intent)
        // Enqueue one-shot work
        when(intent.action) {
            "WIDGET_TODAY_CHANGED_ACTION" -> {
                // Re-arming on every day change keeps the alarm set beyond the one that just
                // fired.
                WidgetContent.scheduleTodayChangedAlarm(222, ctx )
                // The two pairs are the only input, so the worker's appWidgetId is 0 and its class
                // is 222.
                val widgetInputData =
                    workDataOf("WIDGET_CLASS" to 222, "WIDGET_WORKER_ACTION" to 691)
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(
                        AppWidgetWorker::class.java
                    ).setInputData(widgetInputData).build()
                // A plain enqueue is used, so each broadcast runs the worker once more, even if an
                // earlier run is still pending.
                WorkManager.getInstance(ctx)
                    .enqueue( notifyDataChangedRequest )
            }
            "android.intent.action.BOOT_COMPLETED" ->{
                // Boot gets the same two steps in the same order as a day change.
                WidgetContent.scheduleTodayChangedAlarm(222, ctx )
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 222,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(
                        AppWidgetWorker::class.java
                    ).setInputData(widgetInputData).build()
                WorkManager.getInstance(ctx)
                    .enqueue(notifyDataChangedRequest)
            }
            "android.intent.action.MY_PACKAGE_REPLACED" ->{
                // Once the app has been replaced, the alarm for class 222 is set again and a
                // refresh is queued.
                WidgetContent.scheduleTodayChangedAlarm(222, ctx )
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 222,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(
                        AppWidgetWorker::class.java
                    ).setInputData(widgetInputData).build()
                WorkManager.getInstance(ctx)
                    .enqueue(notifyDataChangedRequest)
            }
        }
    }
}
