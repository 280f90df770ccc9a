/*
 * Binds DailyAppWidget as the Glance content of this receiver and handles three broadcasts: the
 * day-change action, boot and app update. Each one first sets the today-changed alarm again for
 * class code 111. It then enqueues a one-off AppWidgetWorker job with WIDGET_CLASS 111 and action
 * 691, which the worker sends to notifyWidgetByCode without needing a widget id.
 */
package com.garnetix.app.android.highlighttodo.widget

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import widget.DailyAppWidget
import widget.WidgetContent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class DailyAppWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * GlanceAppWidgetReceiver hands this receiver's widget updates to this instance.
     */
    override val glanceAppWidget: GlanceAppWidget = DailyAppWidget()

    override fun onReceive(ctx: Context, intent: Intent) {
        // Calling super first keeps Glance's handling of the standard widget broadcasts; the
        // actions matched below are handled in addition to it.
        super.onReceive(ctx, intent)
        // Enqueue one-shot work
        when(intent.action) {
            "WIDGET_TODAY_CHANGED_ACTION" -> {
                // Scheduling again on each day-change broadcast keeps the alarm set for the next
                // change.
                WidgetContent.scheduleTodayChangedAlarm(111, ctx)
                // No EXTRA_APPWIDGET_ID is added, so the worker reads 0; code 691 is one of the
                // worker branches that needs no id.
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 111,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                // This is a plain enqueue, not unique work, so two quick broadcasts produce two
                // separate jobs.
                WorkManager.getInstance(ctx)
                    .enqueue(notifyDataChangedRequest)
            }
            "android.intent.action.BOOT_COMPLETED" -> {
                // After boot the same two steps run, so the alarm is set again even when no
                // day-change broadcast has arrived.
                WidgetContent.scheduleTodayChangedAlarm(111, ctx)
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 111,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                WorkManager.getInstance(ctx)
                    .enqueue(notifyDataChangedRequest)
            }
            "android.intent.action.MY_PACKAGE_REPLACED" -> {
                // MY_PACKAGE_REPLACED reaches only the app that was updated; the alarm and the
                // refresh run again once the new code is installed.
                WidgetContent.scheduleTodayChangedAlarm(111, ctx)
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 111,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                WorkManager.getInstance(ctx)
                    .enqueue(notifyDataChangedRequest)
            }
        }
    }
}
