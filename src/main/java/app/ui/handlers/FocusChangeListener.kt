package app.ui.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity

// kind 0 serves TodoCreatorActivity, any other kind WidgetTodoCreatorActivity
class FocusChangeListener(private val owner: DialogHostActivity, private val kind: Int) : View.OnFocusChangeListener {
    /**
     * The when is the function's return value, so each branch ends in Unit, because an if without
     * a final else cannot serve as a value.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) = when (kind) {
        0 -> {
            val activity = owner as TodoCreatorActivity
            if (hasFocus) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the
                // system may ignore it or hide the keyboard again.
                imm.showSoftInput(activity.binding.etTodo, InputMethodManager.SHOW_IMPLICIT)
            } else if (v != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }; Unit
        }
        else -> {
            // Any kind other than 0 lands here, so the owner must be a WidgetTodoCreatorActivity
            // or this cast throws.
            val activity = owner as WidgetTodoCreatorActivity
            if (hasFocus) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding.todoEdit, InputMethodManager.SHOW_IMPLICIT)
            } else if (v != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }; Unit
        }
    }
}
