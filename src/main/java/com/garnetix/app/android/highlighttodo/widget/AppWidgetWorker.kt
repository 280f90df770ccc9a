/*
 * Runs as a WorkManager coroutine worker that reads an integer action code from its input data,
 * calls one of the widget functions imported from the widget package, and reports success or
 * failure back to WorkManager. Each receiver shown enqueues it with action 691 and a widget class
 * code but no widget id. The branches for codes 4794, 3241, 135, 215 and 245 fail unless a
 * non-zero widget id was supplied. Every other listed code succeeds once its call returns, and any
 * unlisted code fails.
 */
package com.garnetix.app.android.highlighttodo.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import widget.notifyWidgetByCode
import widget.showPreviousPeriod
import widget.syncWidget
import widget.update
import widget.updateWidgetByCode
import widget.showNextPeriod
import widget.updateWidgetEventSubArray
import widget.updateWidgetForClass
import widget.updateWidgetForEvent
import widget.updateWidgetEventSubs
import widget.updateWidgetForDate

/**
 * appContext is kept as a property because every branch hands it to a widget function;
 * workerParams supplies the inputData read in doWork.
 */
class AppWidgetWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // A missing WIDGET_CLASS falls back to 111, the same class code DailyAppWidgetReceiver
        // sends.
        val widgetType = inputData.getInt("WIDGET_CLASS", 111)
        // 0 stands for "no widget id supplied", and the per-widget branches below turn it into a
        // failure.
        val appWidgetId = inputData.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        // A missing action falls back to 135, so {EXTRA_APPWIDGET_ID=7} alone ends in
        // updateWidgetByCode(appContext, 111, 7).
        val workerAction = inputData.getInt("WIDGET_WORKER_ACTION", 135)
        return when( workerAction )
        {
            4794 -> {
                if( appWidgetId != 0 ){
                    // syncWidget gets the whole inputData rather than the parsed values, so extra
                    // keys from the sender reach it; the id check only decides whether it is
                    // called.
                    syncWidget(appContext, inputData)
                    Result.success()
                }
                else{
                    // failure() is final for this run; WorkManager retries only on Result.retry().
                    Result.failure()
                }
            }

            3241 -> {
                if( appWidgetId != 0 ) {
                    updateWidgetForClass(appContext, inputData)
                    Result.success()
                }
                else{
                    Result.failure()
                }
            }

            135 ->{
                if( appWidgetId != 0){
                    // Unlike the two branches above, this one passes the parsed class and id
                    // instead of inputData.
                    updateWidgetByCode( appContext, widgetType, appWidgetId )
                    Result.success()
                }
                else {
                    Result.failure ()
                }
            }

            215 -> {
                if( appWidgetId != 0 ) {
                    showNextPeriod(
                        appContext,
                        widgetType,
                        appWidgetId,
                    )
                    Result.success()
                }
                else {
                    Result.failure ()
                }
            }

            245 -> {
                if( appWidgetId != 0 ){
                    showPreviousPeriod( appContext, widgetType, appWidgetId )
                    Result.success()
                }
                else{
                    Result.failure()
                }
            }

            367 -> {
                // From here on there is no id check, so these branches also run for requests
                // without EXTRA_APPWIDGET_ID.
                updateWidgetEventSubArray( appContext, inputData )
                Result.success()
            }

            672 -> {
                updateWidgetEventSubs(appContext, inputData)
                Result.success()
            }

            677 -> {
                updateWidgetForDate(appContext, inputData)
                Result.success()
            }

            312 -> {
                updateWidgetForEvent(appContext, inputData)
                Result.success()
            }

            // Sent by the widget receivers without a widget id
            691 ->
            {
                // Only the class code is passed; receiver-sent requests carry no id, and this
                // branch does not read one.
                notifyWidgetByCode( appContext, widgetType)
                Result.success()
            }

            1246 -> {
                // update takes only the context, so widgetType and appWidgetId are ignored here
                // and in the eight branches that follow, which make the same call.
                update(appContext)
                Result.success()
            }

            3267 -> {
                update(appContext)
                Result.success()
            }

            3265 -> {
                update(appContext)
                Result.success()
            }

            9711 -> {
                update(appContext)
                Result.success()
            }

            6721 -> {
                update(appContext)
                Result.success()
            }

            3245 -> {
                update(appContext)
                Result.success()
            }

            1167 -> {
                update(appContext)
                Result.success()
            }

            3247 -> {
                update(appContext)
                Result.success()
            }

            6564 -> {
                update(appContext)
                Result.success()
            }

            else -> {
                // An unrecognised action code ends here without calling any widget function.
                Result.failure()
            }
        }
    }

}
