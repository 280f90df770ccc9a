/*
 * Lets a caller start AppWidgetWorker for one widget as a fire-and-forget WorkManager job. Nothing
 * here waits for or observes the result.
 */
package widget

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker

/**
 * Queues AppWidgetWorker with this widget's id and class key. The input data, action code
 * included, is identical to NextPeriodAction's.
 */
internal class RescheduleWidgetWorkerAction(private val context: Context, private val info: WidgetInfo) :
    () -> Unit {

    /**
     * Every call builds a fresh Data and request, so no state carries over between invocations.
     */
    override operator fun invoke() {
        val dataBuilder = Data.Builder()
        // The Data keys are plain strings, so renaming one must be matched wherever this input
        // data is read. Otherwise the reader sees its default.
        dataBuilder.putInt("appWidgetId", info.id)
        dataBuilder.putInt("WIDGET_CLASS", info.classKey)
        dataBuilder.putInt("WIDGET_WORKER_ACTION", 215)
        val data = dataBuilder.build()
        val workRequestBuilder = OneTimeWorkRequest.Builder(
            AppWidgetWorker::class.java
        )
        workRequestBuilder.setInputData(data)
        val workRequest = workRequestBuilder.build()
        // The request is queued without a unique name, so repeated calls queue independent runs.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
