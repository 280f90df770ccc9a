package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.SubEvent

class WidgetTodoListUpdater(private val activity: WidgetTodoCreatorActivity) :
    (List<SubEvent>) -> Unit {
    override fun invoke(list: List<SubEvent>) {
        // The list is diffed before being applied. The callback runs once the new list is
        // committed.
        activity.subAdapter.submitList(list) {
            activity.binding.subList.invalidateItemDecorations()
        }
    }
}
