/*
 * Enqueues a one-off AppWidgetWorker job each time it is invoked, so the click itself does no work
 * beyond queuing.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker

/** Click action: back to today (worker action 135). */
internal class RefreshWidgetAction(private val context: Context, private val widgetInfo: WidgetInfo) : () -> Unit {
    override fun invoke() {
        // The worker reads the widget id, class key and action code from this input data.
        val data = workDataOf(
            AppWidgetManager.EXTRA_APPWIDGET_ID to widgetInfo.id,
            "WIDGET_CLASS" to widgetInfo.classKey,
            "WIDGET_WORKER_ACTION" to 135
        )
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<AppWidgetWorker>().setInputData(data).build())
    }
}
