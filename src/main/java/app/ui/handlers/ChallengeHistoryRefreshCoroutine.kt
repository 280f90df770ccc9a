/*
 * Moves the challenge history calendar forward one month, rebuilds that month's histories on
 * Dispatchers.Default and hands them to the activity's date adapter.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import app.viewmodel.CalendarChallengeHistoriesCoroutine

class ChallengeHistoryRefreshCoroutine(private val activity: ChallengeHistoryActivity) {
    // Steps one month forward and shows the histories of that month
    suspend fun run(coroutineScope: CoroutineScope) {
        activity.viewModel.shiftMonth(1)
        val viewModel = activity.viewModel
        val histories = withContext(Dispatchers.Default) {
            CalendarChallengeHistoriesCoroutine(viewModel).build()
        }
        // Back on the caller's dispatcher after withContext, so the adapter is not touched from
        // Default.
        activity.dateAdapter.submitList(histories)
        // Cancels the scope passed in after submitting, so nothing else launched in it keeps
        // running.
        coroutineScope.cancel()
    }
}
