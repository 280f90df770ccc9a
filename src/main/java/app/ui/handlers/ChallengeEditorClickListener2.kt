/*
 * Handles three click actions in ChallengeEditorActivity, chosen by the action code given at
 * construction: 0 opens a highlighter selector dialog, 1 opens the challenge's history screen, and
 * any other value opens a comment editor dialog. Both dialogs are stored back on the activity, so
 * a later click can dismiss one that is still resumed before replacing it.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import dialog.CommentEditorDialogFragment
import dialog.HighlighterSelectorDialog

class ChallengeEditorClickListener2(
    private val activity: ChallengeEditorActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val bundle = Bundle()
                // The previous dialog is dismissed only if it is resumed, and the field is then
                // overwritten with a new instance.
                if (activity.highlighterDialog?.isResumed() == true) {
                    activity.highlighterDialog?.dismiss()
                }
                activity.highlighterDialog = HighlighterSelectorDialog()
                activity.highlighterDialog?.arguments = bundle
                activity.highlighterDialog!!.isCancelable = true
                activity.highlighterDialog!!.show(
                    activity.supportFragmentManager,
                    activity.highlighterDialog?.tag
                )
            }
            1 -> {
                val intent = Intent(activity, ChallengeHistoryActivity::class.java).apply {
                    putExtra("CHALLENGE_ID", activity.event.todo.id)
                    putExtra("CHALLENGE_DATE", activity.event.todoOne.dateL)
                }
                activity.launchActivity(intent)
            }
            else -> {
                val bundle = Bundle()
                bundle.putString(
                    "COMMENT",
                    activity.viewModel.comment.value ?: ""
                )
                if (activity.pickerDialog?.isResumed() == true) {
                    activity.pickerDialog?.dismiss()
                }
                activity.pickerDialog = CommentEditorDialogFragment()
                activity.pickerDialog?.arguments = bundle
                // Unlike the highlighter dialog, this one is set as not cancelable.
                activity.pickerDialog!!.isCancelable = false
                activity.pickerDialog!!.show(
                    activity.supportFragmentManager,
                    activity.pickerDialog?.tag
                )
                activity.binding.root.requestFocus()
            }
        }
    }
}
