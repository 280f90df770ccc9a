/*
 * Queues a one-off AppWidgetWorker job when invoked, so it can serve as a no-argument click
 * callback for one detail event of a widget. The job's input data holds the widget id and class, a
 * fixed action code, the event's date and id, and the inverted completion flag. The parent id is
 * added when the list holds one event, or when every event is complete before the toggle or will
 * be after it.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker

class EnqueueEventWorkerAction(
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val appWidgetEventOne: AppWidgetEventOne,
    private val appWidgetEventOneList: List<AppWidgetEventOne>
) : () -> Unit {

    override fun invoke() {

        // This is a var because a matching branch swaps in a new map. IS_COMPLETED carries the
        // target state, so a completed event is sent as false.
        var workDataList = mapOf(
            AppWidgetManager.EXTRA_APPWIDGET_ID to widgetInfo.id,
            "WIDGET_CLASS" to widgetInfo.classKey,
            // Worker action code
            "WIDGET_WORKER_ACTION" to 672,
            "WIDGET_DATE" to appWidgetEventOne.date,
            "SUB_ONE_ID" to appWidgetEventOne.id,
            "IS_COMPLETED" to appWidgetEventOne.isCompleted.not()
        )

        // Drops only the first element equal to this event, leaving the siblings that the third
        // branch checks.
        val minusWidgetOneIfEventList = appWidgetEventOneList.minus(appWidgetEventOne)

        // All branches add the same pair. An empty list passes all{} and still gets the parent id.
        // Example: with three events, two complete and this one open, the third branch matches.
        when {

            // Single detail event
            appWidgetEventOneList.size == 1 -> {

                workDataList = workDataList.plus(
                    Pair(
                        "EVENT_ONE_ID",
                        appWidgetEventOne.parentId
                    )
                )
            }

            // All detail events is completed
            appWidgetEventOneList.all {

                it.isCompleted

            } -> {

                workDataList = workDataList.plus(
                    Pair(
                        "EVENT_ONE_ID",
                        appWidgetEventOne.parentId
                    )
                )
            }

            // Moved to complete last subtask event
            appWidgetEventOne.isCompleted.not() && minusWidgetOneIfEventList.all {

                it.isCompleted

            } -> {

                workDataList = workDataList.plus(
                    Pair(
                        "EVENT_ONE_ID",
                        appWidgetEventOne.parentId
                    )
                )
            }

        }

        val workerRequest = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(
                Data.Builder().putAll(workDataList).build()
            ).build()

        WorkManager.getInstance(context).enqueue(workerRequest)
    }
}
