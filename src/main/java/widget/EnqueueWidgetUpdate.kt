/*
 * Enqueues a WorkManager job that flips the completion state of an event and of the sibling events
 * shown with it in an app widget. Invoking it works out the target state from the event, keeps
 * only the siblings not already in that state, and packs their ids with the widget and event
 * details into work input. It then enqueues a one-time request for AppWidgetWorker, and each call
 * adds a new, separate request.
 */
package widget

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker

class EnqueueWidgetUpdate(
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val eventOne: AppWidgetEventOne,
    private val siblingEvents: List<AppWidgetEventOne>,
) : () -> Unit {

    override fun invoke() {
        val widgetClass = widgetInfo.classKey
        val appWidgetId = widgetInfo.id
        // The target is the inverse of the event's current flag, so a completed event gives false
        // and its siblings are to be marked not completed.
        val willCompleteAllSubs = !eventOne.isCompleted

        // Siblings that are not yet in the new completion state
        val effectiveSiblings = siblingEvents.filterNot {
            // Example: with target true and siblings that are completed, not completed and not
            // completed, only the last two are kept.
            it.isCompleted == willCompleteAllSubs
        }

        val effectiveSiblingIds = effectiveSiblings.map(AppWidgetEventOne::id)
        // Converted to a LongArray because Data can hold primitive arrays but not lists.
        val effectiveSiblingIdArr = effectiveSiblingIds.toLongArray()

        // Input data for the widget worker
        val inputData: HashMap<String, Any> = hashMapOf(
            "appWidgetId" to appWidgetId,
            "WIDGET_WORKER_ACTION" to 367,
            "WIDGET_CLASS" to widgetClass,
            "WIDGET_DATE" to eventOne.date,
            "EVENT_ONE_ID" to eventOne.id,
            "SUB_ONE_ID_ARR" to effectiveSiblingIdArr,
            "IS_COMPLETED" to willCompleteAllSubs,
        )

        // One-time request for the widget worker
        val workRequest = OneTimeWorkRequest
            .Builder(AppWidgetWorker::class.java)
            .apply {
                val dataBuilder = Data.Builder()
                // Data.Builder.put throws IllegalArgumentException for any value type that Data
                // cannot store.
                inputData.forEach { (key, value) ->
                    dataBuilder.put(key, value)
                }
                setInputData(dataBuilder.build())
            }
            .build()

        WorkManager
            .getInstance(context)
            .enqueue(workRequest)
    }
}
