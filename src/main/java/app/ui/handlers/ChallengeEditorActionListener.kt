/*
 * Moves focus to the root view when the soft keyboard's Done action fires in the challenge editor,
 * and returns true so that every editor action counts as consumed.
 */
package app.ui.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity

class ChallengeEditorActionListener(val activity: ChallengeEditorActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actId: Int, event: KeyEvent?): Boolean {
        if (actId == EditorInfo.IME_ACTION_DONE) {
            activity.binding.root.requestFocus()
        }
        return true
    }
}
