/*
 * Submits a sub event list to the editor's adapter, and asks the view model to reorder only after
 * the adapter has applied it.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import com.garnetix.app.android.highlighttodo.db.SubEvent

class TodoEditorListUpdater(private val activity: TodoEditorActivity) : (List<SubEvent>) -> Unit {
  override fun invoke(list: List<SubEvent>) {
    activity.subAdapter.submitList(list) { activity.viewModel.reorder() }
  }
}
