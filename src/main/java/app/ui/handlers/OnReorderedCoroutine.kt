package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.db.TodoOne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.onReorderedCoroutine(
    activity: MainActivity,
    reorderedItems: List<TodoOne>
) {
    activity.viewModel.updateWidgetForReorder(activity, reorderedItems)
    // This cancels the receiver scope's job and every coroutine launched in that scope.
    this.cancel()
}
