/*
 * Calls the view model's initDB inside the caller's coroutine, without switching dispatcher.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WelcomeActivity

class WelcomeHighlighterCoroutine(private val activity: WelcomeActivity) {
    suspend fun run() {
        activity.viewModel.initDB()
    }
}
