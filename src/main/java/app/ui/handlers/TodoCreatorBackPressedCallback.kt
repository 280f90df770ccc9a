package app.ui.handlers

import androidx.activity.OnBackPressedCallback
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity

class TodoCreatorBackPressedCallback(
    private val activity: TodoCreatorActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Focus moves to the title field before the cancel confirmation.
        activity.binding.etTodo.requestFocus()
        activity.confirmCancel()
    }
}
