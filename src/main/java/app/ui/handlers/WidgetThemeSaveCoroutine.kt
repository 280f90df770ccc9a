/*
 * Runs InitWidgetThemeSelectorsCoroutine with the before and after theme lists, suspends until it
 * finishes, then cancels the calling coroutine.
 */
package app.ui.handlers

import app.viewmodel.InitWidgetThemeSelectorsCoroutine
import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class WidgetThemeSaveCoroutine(
    private val activity: WidgetThemeSelectorActivity,
    private val themesBefore: List<String>,
    private val themesAfter: List<String>
) {
    suspend fun run() {
        // The Default dispatcher keeps this work off the main thread, and run resumes on its
        // caller's dispatcher once the work returns.
        withContext(Dispatchers.Default) {
            InitWidgetThemeSelectorsCoroutine(
                activity.viewModel,
                activity.themeColor,
                themesBefore,
                themesAfter
            ).run()
        }
        // Ends the launching coroutine once the work is done
        coroutineContext.cancel()
    }
}
