package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubEvent

class TodoEditorClickListener(private val activity: TodoEditorActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                //btn back
                activity.apply {
                    val msg = getString(R.string.todo_edit_cancel_msg)
                    val bundle = Bundle().apply {
                        // 5213 is stored under ACTION, beside the message, for the code that
                        // handles the alert's answer.
                        putInt("ACTION", 5213)
                        putString("MESSAGE", msg)
                    }
                    activity.showAlertDialog(bundle)
                    binding.root.requestFocus()
                }
            }


            1 -> {
                //copy btn
                Intent(activity, CopyDateSelectorActivity::class.java).run {
                    putExtra(
                        "TODO_IDS",
                        longArrayOf(activity.event.todo.id)
                    )
                    activity.startActivity(this)
                }
            }


            else -> {
                //sub plus btn
                val msg = Bundle().apply {
                    putParcelable(
                        "SUB_EVENT",
                        SubEvent(
                            Sub(
                                activity.event.todo.id,
                                activity.viewModel.getSubEvents().value?.size ?: 0
                            )
                        )
                    )
                }
                activity.showEditDialog(msg)
                activity.binding.root.requestFocus()
            }
        }
    }
}
