/*
 * Shows the soft keyboard when the watched view gains focus and hides it when focus leaves.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity

class ChallengeEditorFocusListener(private val activity: ChallengeEditorActivity
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // 判断欄位取得焦点时，就叫键盘出来
        if(hasFocus) {
            // The keyboard is requested for etTodo rather than for the view passed in, so it opens
            // for that field whichever view this listener is attached to.
            activity.binding.etTodo.let {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
        } else { // 当失去焦点时，隐藏键盘
            // Hiding needs the window token of the view that lost focus; a null view leaves the
            // keyboard as it is.
            view?.let {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }
}
