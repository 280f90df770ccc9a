/*
 * When invoked, queues one AppWidgetWorker run through WorkManager, giving it the widget id, its
 * class key and a fixed action code.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import java.util.HashMap

// ---------------------------------------------------------
// 위젯 업데이트용 Worker 예약
// ---------------------------------------------------------
internal class PreviousPeriodAction(private val context: Context, private val widgetInfo: WidgetInfo) : () -> Unit {
    override fun invoke() {
        // Data.Builder.putAll only accepts value types that work Data supports, so these values
        // must stay within those types.
        val dataT = HashMap<String, Any?>().apply {
            this[AppWidgetManager.EXTRA_APPWIDGET_ID] = widgetInfo.id
            this["WIDGET_CLASS"] = widgetInfo.classKey
            this["WIDGET_WORKER_ACTION"] = 245
        }.let { Data.Builder().putAll(it).build() }

        // Plain enqueue is used rather than unique work, so each invoke adds another independent
        // run and repeated calls can queue several.
        OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(dataT)
            .build().let { oneTimeWorkRequest ->
                WorkManager
                    .getInstance(context)
                    .enqueue(oneTimeWorkRequest)
            }
    }
}
