/*
 * Binds CalendarWidget as the Glance content of this receiver and responds to day-change, boot and
 * app-update broadcasts. Each response re-arms the today-changed alarm for class code 333 and then
 * enqueues a one-off AppWidgetWorker request. That request carries WIDGET_CLASS 333 and action 691
 * but no widget id, so the worker calls notifyWidgetByCode for class 333. The same code appears in
 * six places, and a change to it has to be made in all six.
 */
package com.garnetix.app.android.highlighttodo.widget

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import widget.CalendarWidget
import widget.WidgetContent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class MonthlyAppWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * Glance renders every widget bound to this receiver from this instance.
     */
    override val glanceAppWidget: GlanceAppWidget = CalendarWidget()

    override fun onReceive(ctx: Context, intent: Intent) {
        // super runs before the custom actions so that standard widget updates are still handled.
        super.onReceive(ctx, intent)
        // Enqueue one-shot work
        when(intent.action) {
            "WIDGET_TODAY_CHANGED_ACTION" -> {
                // Runs before the enqueue, so the alarm is already set when the worker starts.
                WidgetContent.scheduleTodayChangedAlarm(333, ctx)
                // 691 combined with class 333 selects the worker's notifyWidgetByCode(appContext,
                // 333) path; an id added here would be ignored by that branch.
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 333,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                // Each broadcast adds its own job, because no unique work name is used.
                WorkManager.getInstance(ctx).enqueue(notifyDataChangedRequest)
            }
            "android.intent.action.BOOT_COMPLETED" -> {
                // Boot repeats the day-change steps so that the alarm and the widget refresh
                // happen after a restart.
                WidgetContent.scheduleTodayChangedAlarm(333, ctx )
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 333,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                WorkManager.getInstance(ctx).enqueue(notifyDataChangedRequest)
            }
            "android.intent.action.MY_PACKAGE_REPLACED" -> {
                // This branch runs after the app is updated and repeats the same alarm and refresh
                // steps for class 333.
                WidgetContent.scheduleTodayChangedAlarm(333, ctx )
                val widgetInputData =
                    workDataOf(
                        "WIDGET_CLASS" to 333,
                        "WIDGET_WORKER_ACTION" to 691
                    )
                val notifyDataChangedRequest =
                    OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build()
                WorkManager.getInstance(ctx).enqueue(notifyDataChangedRequest)
            }
        }
    }
}
