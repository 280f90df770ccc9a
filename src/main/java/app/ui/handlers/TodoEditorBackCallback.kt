package app.ui.handlers

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity

class TodoEditorBackCallback(private val activity: TodoEditorActivity) : OnBackPressedCallback(true) {
    // Asks for confirmation before leaving the editor
    override fun handleOnBackPressed() {
        val message = activity.getString(R.string.todo_edit_cancel_msg)
        val args = Bundle().apply {
            // Action 5213 identifies this cancel confirmation to the dialog's handler.
            putInt("ACTION", 5213)
            putString("MESSAGE", message)
        }
        activity.showAlertDialog(args)
        // Moves focus off any focused input field onto the root view.
        activity.binding.root.requestFocus()
    }
}
