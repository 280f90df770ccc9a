package app.ui.handlers

import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import java.time.format.DateTimeFormatter
import dialog.CommentEditorDialogFragment
import dialog.HighlighterSelectorDialog
import dialog.MoveDateSelectorDialog2

internal class TodoEditorClickListener2(
    private val activity: TodoEditorActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val args = Bundle()
                if (activity.repeatDialog?.isResumed == true) activity.repeatDialog?.dismiss()
                activity.repeatDialog = HighlighterSelectorDialog().apply {
                    arguments = args
                    isCancelable = true
                    show(this@TodoEditorClickListener2.activity.supportFragmentManager, tag)
                }
            }
            1 -> {
                val args = Bundle()
                // getDate() must already hold a value. The date becomes an eight-digit
                // year-month-day Long stored under START_DATE.
                val date = activity.viewModel.getDate().value!!
                    .format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
                args.putLong("START_DATE", date)
                if (activity.highlighterFragment?.isResumed == true) activity.highlighterFragment?.dismiss()
                activity.highlighterFragment = MoveDateSelectorDialog2.newInstance(args).apply {
                    // Back press or touching outside does not close this dialog.
                    isCancelable = false
                    show(this@TodoEditorClickListener2.activity.supportFragmentManager, tag)
                }
                activity.binding.etTodo.requestFocus()
            }
            else -> {
                val args = Bundle()
                // A null comment is sent as an empty string.
                args.putString("COMMENT", activity.viewModel.getComment().value ?: "")
                if (activity.subEditDialog?.isResumed == true) activity.subEditDialog?.dismiss()
                activity.subEditDialog = CommentEditorDialogFragment().apply {
                    arguments = args
                    isCancelable = false
                    show(this@TodoEditorClickListener2.activity.supportFragmentManager, tag)
                }
                activity.binding.etTodo.requestFocus()
            }
        }
    }
}
