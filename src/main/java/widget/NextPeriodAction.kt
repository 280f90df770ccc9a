/*
 * Click action that asks AppWidgetWorker to act on one widget, named by its id and class key,
 * through a one-time WorkManager request.
 */
package widget

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker

internal class NextPeriodAction(private val context: Context, private val info: WidgetInfo) :
    () -> Unit {

    override operator fun invoke() {
        val dataBuilder = Data.Builder()
        dataBuilder.putInt("appWidgetId", info.id)
        dataBuilder.putInt("WIDGET_CLASS", info.classKey)
        // The action code is 215, the same value RescheduleWidgetWorkerAction sends.
        dataBuilder.putInt("WIDGET_WORKER_ACTION", 215)
        val data = dataBuilder.build()
        val workRequestBuilder = OneTimeWorkRequest.Builder(
            AppWidgetWorker::class.java
        )
        workRequestBuilder.setInputData(data)
        val workRequest = workRequestBuilder.build()
        // The request has no unique name, so each tap queues a separate run. invoke returns once
        // the request is queued, without waiting for the worker.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
