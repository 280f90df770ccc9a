/*
 * Handles the two buttons of the widget to-do creator. Action 0 opens a date selector dialog
 * seeded with the view model's date as START_DATE. Any other action opens a comment editor seeded
 * with the current title. Each branch first dismisses the previous dialog of that kind if it is
 * resumed. It then stores the new dialog on the activity, makes it non-cancelable, shows it and
 * requests focus on the root view.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import dialog.CommentEditorDialogFragment
import dialog.MoveDateSelectorDialog2
import java.time.format.DateTimeFormatter

class WidgetTodoClickListener(
    private val activity: WidgetTodoCreatorActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The date is passed as a yyyyMMdd long. The !! throws if the date live data has
                // no value yet.
                val args = Bundle().apply {
                    putLong(
                        "START_DATE",
                        activity.viewModel.dateLiveData.value!!
                            .format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
                    )
                }
                val picker = activity.highlighterPicker
                // Only a resumed dialog is dismissed. A dialog that isn't resumed is just replaced
                // in the field.
                if (picker != null && picker.isResumed) {
                    activity.highlighterPicker?.dismiss()
                }
                activity.highlighterPicker = MoveDateSelectorDialog2.newInstance(args)
                // Not cancelable, so a back press or an outside tap doesn't close it.
                activity.highlighterPicker!!.setCancelable(false)
                activity.highlighterPicker!!.show(activity.supportFragmentManager, activity.highlighterPicker?.tag)
                activity.binding.root.requestFocus()
            }
            else -> {
                val args = Bundle().apply {
                    // A null title opens the editor with an empty comment.
                    putString("COMMENT", activity.viewModel.titleLiveData.value ?: "")
                }
                val picker = activity.subDialog
                // Same rule as the date branch: a comment editor that is still resumed is
                // dismissed before being replaced.
                if (picker != null && picker.isResumed) {
                    activity.subDialog?.dismiss()
                }
                activity.subDialog = CommentEditorDialogFragment().apply { arguments = args }
                activity.subDialog!!.setCancelable(false)
                activity.subDialog!!.show(activity.supportFragmentManager, activity.subDialog?.tag)
                activity.binding.root.requestFocus()
            }
        }
    }

}
