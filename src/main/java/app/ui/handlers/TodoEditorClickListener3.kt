package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter

class TodoEditorClickListener3 (
    private val activity: TodoEditorActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                val message = activity.getString(R.string.todo_delete_msg)
                val args = Bundle().apply {
                    putInt("ACTION", 3232)
                    putString("MESSAGE", message)
                }
                activity.showAlertDialog(args)
            }

            1 -> {
                val intent = Intent(activity, ChallengeDateSelectorActivity::class.java)
                // The !! throws NullPointerException if the view model holds no date yet. The date
                // is sent in the same yyyyMMdd Long form that the calendar listener returns.
                val startDate = activity.viewModel.getDate().value!!
                val formatStartDate = startDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
                intent.putExtra("START_DATE", formatStartDate)
                // A null list is sent as an empty array, so the extra is always present.
                val challengeDates = activity.viewModel.challengeDatesLiveData.value ?: longArrayOf()
                intent.putExtra("CHALLENGE_DATES", challengeDates)
                activity.launchActivity(intent)
                // Focus moves back to the root, so the text field is not left focused.
                activity.binding.root.requestFocus()
            }

            else -> {
                // The highlighter is read once, so the checks and the save use the same value.
                val selectedHighlighter = activity.viewModel.highlighterLiveData.value
                // The checks run in order: empty or whitespace-only text is reported first, then a
                // missing highlighter, and the save starts only when both pass.
                if (activity.binding.etTodo.text.toString().isBlank()) {
                    val message = activity.getString(R.string.todo_is_empty_msg)
                    val args = Bundle().apply {
                        putString("MESSAGE", message)
                    }
                    activity.showConfirmDialog(args)
                }
                else if (selectedHighlighter == null) {
                    val message = activity.getString(R.string.highlighter_is_empty_msg)
                    val args = Bundle().apply {
                        putString("MESSAGE", message)
                    }
                    activity.showConfirmDialog(args)
                }
                else {
                    // The save runs on the Default dispatcher in the activity's lifecycle scope,
                    // so it is cancelled if the activity is destroyed first.
                    activity.lifecycleScope.launch (Dispatchers.Default) {
                        todoEditorUpdateCoroutine(activity, selectedHighlighter)
                    }
                }
            }
        }
    }
}
