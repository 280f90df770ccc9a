/*
 * A function object that takes the updated theme list and launches a save on the activity's
 * lifecycle scope, passing the list it was built with as the before state.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity
import kotlinx.coroutines.launch

class ThemeSelectionHandler(
    private val activity: WidgetThemeSelectorActivity,
    private val themes: List<String>
) : (List<String>) -> Unit {
    override fun invoke(themesAfter: List<String>) {
        activity.lifecycleScope.launch {
            WidgetThemeSaveCoroutine(activity, themes, themesAfter).run()
        }
    }
}
