/*
 * Binds WeeklyWidgetView as the Glance content of this receiver and handles day-change, boot and
 * app-update broadcasts with identical steps. Each broadcast schedules the today-changed alarm for
 * class code 555. It then queues a one-off AppWidgetWorker run with WIDGET_CLASS 555 and action
 * 691, which the worker routes to notifyWidgetByCode with no widget id needed. Alarm scheduling
 * always comes before the enqueue.
 */
package com.garnetix.app.android.highlighttodo.widget

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import widget.WeeklyWidgetView
import widget.WidgetContent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class MonthlyCalendarAppWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * GlanceAppWidgetReceiver delegates rendering of this receiver's widgets to this
     * WeeklyWidgetView instance.
     */
    override val glanceAppWidget: GlanceAppWidget = WeeklyWidgetView()

    override fun onReceive(ctx: Context, intent: Intent) {
        // The Glance base handling runs first, and the when below only adds work for three further
        // actions.
        super.onReceive(ctx, intent)
        // Enqueue one-shot work
        when(intent.action) {
            "WIDGET_TODAY_CHANGED_ACTION" -> {
                // Class 555 keys this receiver's alarm and must match the WIDGET_CLASS sent to the
                // worker just below.
                WidgetContent.scheduleTodayChangedAlarm(555, ctx)
                // Without an id the worker reads 0, which branch 691 accepts, whereas branch 135
                // or 215 would fail.
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 555,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                // WorkManager queues a fresh request on every broadcast; nothing merges duplicate
                // requests.
                WorkManager.getInstance(ctx).enqueue(notifyDataChangedRequest)
            }
            "android.intent.action.BOOT_COMPLETED" -> {
                // The boot branch repeats the day-change steps.
                WidgetContent.scheduleTodayChangedAlarm(555, ctx )
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 555,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                WorkManager.getInstance(ctx).enqueue(notifyDataChangedRequest)
            }
            "android.intent.action.MY_PACKAGE_REPLACED" -> {
                // After an app update the same alarm and notify steps run for class 555.
                WidgetContent.scheduleTodayChangedAlarm(555, ctx )
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 555,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                WorkManager.getInstance(ctx).enqueue(notifyDataChangedRequest)
            }
        }
    }
}
