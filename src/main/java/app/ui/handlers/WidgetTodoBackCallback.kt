package app.ui.handlers

import androidx.activity.OnBackPressedCallback
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity

/**
 * Enabled from creation; focus moves to the root layout before the discard confirmation is asked.
 */
class WidgetTodoBackCallback(
    private val activity: WidgetTodoCreatorActivity
): OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.binding.root.requestFocus()
        activity.confirmDiscard()
    }
}
