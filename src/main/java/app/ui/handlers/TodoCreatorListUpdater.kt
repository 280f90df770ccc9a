/*
 * Submits sub-events to the adapter and, after the list diff is committed, invalidates item
 * decorations so they are recomputed for the new rows.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.db.SubEvent

import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity

class TodoCreatorListUpdater(private val activity: TodoCreatorActivity) : (List<SubEvent>) -> Unit{
    override fun invoke(list: List<SubEvent>) {
        activity.subAdapter.submitList(list) {
            activity.binding.rvSub.invalidateItemDecorations()
        }
    }
}
