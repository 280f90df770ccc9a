/*
 * Stops back presses in the challenge editor from leaving the screen and asks the activity to show
 * an alert dialog with the cancel-edit message.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity

class ChallengeBackPressCallback(private val activity: ChallengeEditorActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val msg = activity.getString(R.string.todo_edit_cancel_msg)
        val bundle = Bundle().apply {
            putInt("ACTION", 7981)
            putString("MESSAGE", msg)
        }
        activity.showAlertDialog(bundle)
    }

}
