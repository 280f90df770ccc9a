/*
 * Glance receiver for MonthlyCalendarWidget. Besides the normal widget broadcasts that
 * super.onReceive handles, it reacts to the day-change action, to boot and to the app being
 * updated. For these it rearms the day-change alarm for widget class 444 and queues one
 * AppWidgetWorker run with worker action 691. Any other action ends after the super call.
 */
package com.garnetix.app.android.highlighttodo.widget

import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import widget.MonthlyCalendarWidget
import widget.WidgetContent

/** Receiver for the widget with class code 444, like the other four receivers. */
class MonthlyCalendarWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = MonthlyCalendarWidget()

    override fun onReceive(ctx: Context, intent: Intent) {
        // Called first so Glance still handles its own update and delete broadcasts before the
        // extra handling below.
        super.onReceive(ctx, intent)
        when (intent.action) {
            "WIDGET_TODAY_CHANGED_ACTION", "android.intent.action.BOOT_COMPLETED", "android.intent.action.MY_PACKAGE_REPLACED" -> {
                WidgetContent.scheduleTodayChangedAlarm(444, ctx)
                val widgetInputData = workDataOf("WIDGET_CLASS" to 444, "WIDGET_WORKER_ACTION" to 691)
                WorkManager.getInstance(ctx)
                    .enqueue(OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(widgetInputData).build())
            }
        }
    }
}
