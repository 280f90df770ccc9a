package widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class UpdateFoldStatusAction(
    private val scope: MutablePreferences,
    private val classKey: Int,
    private val widgetId: Int,
    private val todoId: Long
) {

    suspend operator fun invoke() {

        // Get WidgetInfo
        val widgetInfo = WidgetInfo(
            classKey = classKey,
            id = widgetId,
            preferences = scope
        )

        // Get folded todo id set
        val foldedTodoIdSet = widgetInfo
            .preferences[
                stringSetPreferencesKey(
                    "${widgetInfo.classKey}_FOLDED_TODO_ID_SET${widgetInfo.id}"
                )
            ] ?: setOf()

        // Convert to Long list
        val foldedIdList = foldedTodoIdSet.map {
            // A stored entry that is not a decimal number throws NumberFormatException.
            it.toLong()
        }

        val newFoldedIdList = if (foldedIdList.contains(todoId)) {

            // Remove todo id
            foldedIdList.minus(todoId)

        } else {

            // Add todo id
            foldedIdList.plus(todoId)
        }

        // Save changed folded todo id set
        scope[
                stringSetPreferencesKey(
                    "${classKey}_FOLDED_TODO_ID_SET${widgetId}"
                )
        ] = newFoldedIdList.map { it.toString() }.toSet()
    }
}
