/*
 * Handles a keyboard action on a text field. The mode picks which of two activity types the host
 * is cast to, and on IME_ACTION_DONE focus moves to that activity's root view, taking it off the
 * field.
 */
package app.ui.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity

class EditorDoneActionListener(
    private val target: DialogHostActivity,
    private val mode: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the host is not the type this mode
                // expects.
                val target = target as TodoCreatorActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.root.requestFocus()
                }
            }
            else -> {
                val target = target as WidgetTodoCreatorActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.binding.root.requestFocus()
                }
            }
        }
        // Returning true reports every action as handled, including actions other than Done.
        return true
    }
}
