/*
 * Click action that enqueues a one-time AppWidgetWorker job. Its input data carries the widget id,
 * action code 312, the widget's class key and the event id.
 */
package widget

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker

internal class WidgetWorkerEnqueue(
  private val `$context`: Context,
  private val `$info`: WidgetInfo,
  private val `$data`: AppWidgetEventOne
) : Function0<Unit> {
  override fun invoke() {
    val widgetIdPair = Pair("appWidgetId", `$info`.id)
    val actionPair = Pair("WIDGET_WORKER_ACTION", 312)
    val classPair = Pair("WIDGET_CLASS", `$info`.classKey)
    val eventPair = Pair("EVENT_ONE_ID", `$data`.id)
    val input = workDataOf(widgetIdPair, actionPair, classPair, eventPair)
    // Each call builds a fresh request, and plain enqueue does not deduplicate, so repeated taps
    // queue separate jobs.
    val work = OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(input).build()
    WorkManager.getInstance(`$context`).enqueue(work)
  }
}
