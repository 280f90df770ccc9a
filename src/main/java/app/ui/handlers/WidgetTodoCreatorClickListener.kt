package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dialog.HighlighterSelectorDialog
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter

/**
 * Clicks of the widget's to-do creator: 0 choose challenge dates, 1 create, 2 choose a highlighter
 * (as TodoCreatorActionClickListener does for the app's creator).
 */
internal class WidgetTodoCreatorClickListener(private val activity: WidgetTodoCreatorActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val intent = Intent(activity, ChallengeDateSelectorActivity::class.java)
                // The date is sent as its yyyyMMdd digits read as one number, so later days
                // compare greater; the !! throws if no date was set.
                intent.putExtra("START_DATE", activity.viewModel.dateLiveData.value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
                // With no dates chosen yet, an empty array is sent rather than null.
                intent.putExtra("CHALLENGE_DATES", activity.viewModel.challengeDatesLiveData.value ?: LongArray(0))
                activity.launchActivity(intent)
            }
            1 -> {
                val highlighter: FreeHighlighter? = activity.viewModel.labelsLiveData.value
                // Blank text is checked before a missing highlighter, so only the first problem is
                // reported.
                val error = when {
                    activity.binding.todoEdit.text.toString().isBlank() -> R.string.todo_is_empty_msg
                    highlighter == null -> R.string.highlighter_is_empty_msg
                    else -> null
                }
                if (error != null) {
                    activity.showConfirmDialog(Bundle().apply { putString("MESSAGE", activity.getString(error)) })
                } else {
                    // Creation runs on the IO dispatcher; highlighter!! holds because the null
                    // case was caught above.
                    activity.lifecycleScope.launch(Dispatchers.IO) { WidgetTodoCreateCoroutine(activity, highlighter!!).run() }
                }
            }
            else -> {
                // A picker that is still resumed is dismissed first, so two are not stacked.
                if (activity.colorDialog?.isResumed == true) activity.colorDialog?.dismiss()
                activity.colorDialog = HighlighterSelectorDialog().apply { arguments = Bundle(); isCancelable = true }
                activity.colorDialog!!.show(activity.supportFragmentManager, activity.colorDialog?.tag)
            }
        }
    }
}
