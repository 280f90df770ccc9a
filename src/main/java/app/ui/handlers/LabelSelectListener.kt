/*
 * Handles a label tap from LabelAdapter. It recomputes the label selectors and the sorted events
 * on Dispatchers.Default, then submits both lists to their adapters back on the activity's
 * lifecycle scope.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.adapter.LabelAdapter
import app.viewmodel.LabelSelectorsRefreshLambda
import app.viewmodel.SortedEventsLambda
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.util.Label
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// LabelAdapter 누른 후 라벨 바뀌었을 경우 처리하는 리스너 클래스
class LabelSelectListener(private val activity: MainActivity) : LabelAdapter.Listener {
    override fun onLabelSelected(label: Label, labelAdapter: LabelAdapter) {
        activity.lifecycleScope.launch {
            // The adapter's list is read on the lifecycle scope's thread, before any work moves to
            // Dispatchers.Default.
            val currentList = labelAdapter.currentList
            val labels = withContext(Dispatchers.Default) {
                LabelSelectorsRefreshLambda(activity.viewModel, label, currentList)()
            }
            // This runs only after the label refresh has returned, because the two withContext
            // calls run one after the other, not in parallel.
            val events = withContext(Dispatchers.Default) { SortedEventsLambda(activity.viewModel)() }
            labelAdapter.submitList(labels)
            activity.todoAdapter.submitList(events)
            cancel()
        }
    }
}
