package app.ui.handlers

import android.os.Bundle
import android.view.View
import dialog.CommentEditorDialogFragment
import dialog.MoveDateSelectorDialog2
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class TodoCreatorDialogClickListener(
    private val activity: TodoCreatorActivity,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val bundle = Bundle()
                val startDate: LocalDate = activity.viewModel.dateLiveData.value!!
                // Uses the same yyyyMMdd long encoding as the challenge selector; the !! above
                // throws if no date is set.
                bundle.putLong("START_DATE", startDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
                if (activity.dateSelectorDialog?.isResumed == true) {
                    activity.dateSelectorDialog?.dismiss()
                }
                val dialog = MoveDateSelectorDialog2.newInstance(bundle)
                activity.dateSelectorDialog = dialog
                dialog.isCancelable = false
                dialog.show(activity.supportFragmentManager, activity.dateSelectorDialog?.tag)
                activity.binding.root.requestFocus()
            }
            else -> {
                val bundle = Bundle()
                // A null title is passed as an empty string, so the editor always receives a
                // COMMENT value.
                bundle.putString("COMMENT", activity.viewModel.titleLiveData.value ?: "")
                if (activity.commentEditorDialog?.isResumed == true) {
                    activity.commentEditorDialog?.dismiss()
                }
                val dialog = CommentEditorDialogFragment()
                dialog.arguments = bundle
                activity.commentEditorDialog = dialog
                dialog.isCancelable = false
                activity.commentEditorDialog!!.show(activity.supportFragmentManager, activity.commentEditorDialog?.tag)
                activity.binding.root.requestFocus()
            }
        }
    }
}
