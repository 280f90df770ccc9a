package app.ui.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity

class TodoEditorActionListener (
    private val activity: TodoEditorActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.binding.root.requestFocus()
        }
        // Returning true consumes every editor action, including those other than Done.
        return true
    }
}
