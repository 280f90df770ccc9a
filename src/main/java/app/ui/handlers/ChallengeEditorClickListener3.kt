/*
 * Handles clicks on the challenge editor's buttons, with the button chosen by the index given at
 * construction. Index 0 asks for delete confirmation through an alert dialog. Index 1 opens the
 * challenge history screen. Any other index checks the form and then saves it. The save runs
 * challengeUpdate on the Default dispatcher inside the activity's lifecycle scope, so it is
 * cancelled with the activity.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChallengeEditorClickListener3(
    private val activity: ChallengeEditorActivity,
    private val index:Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(index) {
            0-> {
                val message = activity.getString(R.string.challenge_delete_msg)
                val args = Bundle().apply {
                    putInt("ACTION", 2323)
                    putString("MESSAGE", message) // 设置通报讯息资讯
                }
                // 呼叫自定义的制式警告讯息对话框视窗，并传递参数
                activity.showAlertDialog(args)
            }
            1-> {
                // 打开挑战历史画面
                val intent = Intent(activity, ChallengeHistoryActivity::class.java).apply {
                    putExtra("CHALLENGE_ID", activity.event.todo.id)
                    putExtra("CHALLENGE_DATE", activity.event.todoOne.dateL)
                }
                activity.launchActivity(intent)
            }
            else-> {
                // The labels are read once, so the null check and the value passed to
                // challengeUpdate are the same snapshot.
                val highlighter = activity.viewModel.labels.value
                // isBlank counts whitespace-only text as empty. The text check runs before the
                // highlighter check, so a click shows at most one message.
                if (activity.binding.etTodo.text.toString().isBlank()) {
                    val message = activity.getString(R.string.todo_is_empty_msg)
                    val args = Bundle().apply {
                        putString("MESSAGE", message) // 設置通報訊息說明
                    }
                    activity.showConfirmDialog(args) // 呼叫自定義的確認對話框視窗，並傳入設置訊息
                } else if (highlighter == null) {
                    val message = activity.getString(R.string.highlighter_is_empty_msg)
                    val args = Bundle().apply {
                        putString("MESSAGE", message) // 設置通報訊息說明
                    }
                    activity.showConfirmDialog(args) // 呼叫自定義的確認對話框視窗，並傳入設置訊息
                } else {
                    // The Default dispatcher keeps the update off the main thread.
                    activity.lifecycleScope.launch(Dispatchers.Default) {
                        challengeUpdate(
                            activity,
                            highlighter
                        )
                    }
                }
            }
        }
    }

}
