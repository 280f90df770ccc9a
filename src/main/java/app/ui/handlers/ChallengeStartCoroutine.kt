/*
 * Collects the dates chosen on the challenge date screen and the activity's start date. The dates
 * become yyyyMMdd numbers. Then it either returns them as the activity result or shows a dialog
 * saying the period is too short. The conversion runs on the default dispatcher, and the result or
 * dialog calls run back in the caller's context. The scope passed in is cancelled at the end, so
 * each instance serves one call.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.time.format.DateTimeFormatter

class ChallengeStartCoroutine(
    private var scope: CoroutineScope,
    private val activity: ChallengeDateSelectorActivity
) {

    suspend fun startChallenge() {
        // Each selected date becomes an eight-digit yyyyMMdd number. The start date is then
        // appended and duplicates are removed, so a start date that was also selected is counted
        // once.
        val challengeDates = withContext(Dispatchers.Default) {
            activity.viewModel.selectedDates
                .map { it.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong() }
                .plus(activity.startDate).distinct().toLongArray()
        }

        // The start date is in the array once, so at least one selected date is needed besides
        // it.
        if (challengeDates.size >= 2) {
            val resultIntent = Intent().apply {
                putExtra("CHALLENGE_DATES", challengeDates)
            }
            activity.setResult(7878, resultIntent)
            // finish() comes after setResult, so the caller receives the dates under
            // CHALLENGE_DATES when this screen closes.
            activity.finish()
        }
        else {
            val message = activity.getString(R.string.challenge_period_not_enough_msg)
            activity.showConfirmDialog(Bundle().apply { putString("MESSAGE", message) })
        }

        // This runs on both paths. If this coroutine runs in this scope, it ends here too.
        scope.cancel()
    }

}
