/*
 * Ignores the delivered list; each call launches ChallengeHistoryLoadCoroutine in the activity's
 * lifecycle scope and hands it that new coroutine's scope.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import kotlinx.coroutines.launch

internal class ChallengeHistoryListHandler(private val activity: ChallengeHistoryActivity) :
    (List<*>?) -> Unit {
    override fun invoke(it: List<*>?) {
        activity.lifecycleScope.launch { ChallengeHistoryLoadCoroutine(activity).run(this) }
    }
}
