package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import kotlinx.coroutines.cancel
import kotlin.coroutines.coroutineContext

class ChallengeActionCoroutine(private val activity: ChallengeDateSelectorActivity) {
    suspend fun run() {
        // Moves forward one month, then cancels the calling coroutine.
        activity.viewModel.moveMonth(1)
        // Ends the launching coroutine once the work is done
        coroutineContext.cancel()
    }
}
