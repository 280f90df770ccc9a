/*
 * Saves the given widget theme string through the view model, then cancels the caller's scope so
 * nothing further runs in it.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class WidgetThemeLoadCoroutine(
  private val activity: WidgetThemeSelectorActivity, private val input: String
) {
  suspend fun run(scope: CoroutineScope) {
    activity.viewModel.saveWidgetTheme(input)
    scope.cancel()
  }
}
