package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubEvent

/**
 * Action 0 asks before leaving without saving (7981), 1 opens the copy-date selector for this
 * challenge, any other value opens the sub editor for a new sub at the end of the list.
 */
class ChallengeEditorClickListener(private val activity: ChallengeEditorActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.showAlertDialog(Bundle().apply {
                putInt("ACTION", 7981)
                putString("MESSAGE", activity.getString(R.string.todo_edit_cancel_msg))
            })
            1 -> activity.startActivity(Intent(activity, CopyDateSelectorActivity::class.java).apply {
                putExtra("TODO_IDS", longArrayOf(activity.event.todo.id))
            })
            else -> {
                activity.showChallengeDialog(Bundle().apply {
                    putParcelable("SUB_EVENT", SubEvent(Sub(activity.event.todo.id,
                        activity.viewModel.subEventsLiveData.value?.size ?: 0)))
                })
                activity.binding.root.requestFocus()
            }
        }
    }
}
