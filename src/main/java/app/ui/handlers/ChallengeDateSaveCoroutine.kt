/*
 * Moves the selector's view model back one month, then cancels the scope the caller passed in.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ChallengeDateSaveCoroutine(private val activity: ChallengeDateSelectorActivity) {
    fun save(scope: CoroutineScope) {
        activity.viewModel.moveMonth(-1)
        scope.cancel()
    }
}
