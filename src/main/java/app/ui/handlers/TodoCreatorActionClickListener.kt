package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dialog.HighlighterSelectorDialog
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class TodoCreatorActionClickListener(private val activity: TodoCreatorActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val intent = Intent(activity, ChallengeDateSelectorActivity::class.java)
                // The !! throws if dateLiveData has no value yet, so the view model must have set
                // a date before this button can be clicked.
                val startDate: LocalDate = activity.viewModel.dateLiveData.value!!
                // The date becomes a yyyyMMdd number, with year, month and day digits
                // concatenated, so later dates compare as larger longs.
                intent.putExtra("START_DATE", startDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
                // An empty array stands in when no challenge dates exist, so the extra is never
                // null.
                intent.putExtra("CHALLENGE_DATES", activity.viewModel.challengeDatesLiveData.value ?: LongArray(0))
                activity.launchActivity(intent)
                activity.binding.root.requestFocus()
            }
            1 -> {
                val highlighter: FreeHighlighter? = activity.viewModel.labelsLiveData.value
                if (activity.binding.etTodo.text.toString().isBlank()) {
                    val error = activity.getString(R.string.todo_is_empty_msg)
                    val bundle = Bundle()
                    bundle.putString("MESSAGE", error)
                    activity.showConfirmDialog(bundle)
                } else if (highlighter == null) {
                    val error = activity.getString(R.string.highlighter_is_empty_msg)
                    val bundle = Bundle()
                    bundle.putString("MESSAGE", error)
                    activity.showConfirmDialog(bundle)
                } else {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        CreateTodoCoroutine(activity, highlighter)
                    }
                }
            }
            else -> {
                val bundle = Bundle()
                // A still-resumed picker is dismissed before being replaced, so only one stays on
                // screen.
                if (activity.highlighterSelectorDialog?.isResumed == true) {
                    activity.highlighterSelectorDialog?.dismiss()
                }
                val dialog = HighlighterSelectorDialog()
                dialog.arguments = bundle
                activity.highlighterSelectorDialog = dialog
                dialog.isCancelable = true
                activity.highlighterSelectorDialog!!.show(activity.supportFragmentManager, activity.highlighterSelectorDialog?.tag)
            }
        }
    }
}
