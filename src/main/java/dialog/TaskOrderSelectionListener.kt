/*
 * Forwards a chosen task order to the dialog's listener, if one is set, and dismisses the dialog
 * in either case.
 */
package dialog

import app.adapter.TaskOrderAdapter
import com.garnetix.app.android.highlighttodo.util.TaskOrderSelector

class TaskOrderSelectionListener constructor(private val dialog: TaskOrderSelectorDialog) : TaskOrderAdapter.OnTaskOrderSelectedListener {

    override fun onSelect(taskOrderSelector: TaskOrderSelector) {
        dialog.listener?.onTaskOrderSelected(taskOrderSelector)
        dialog.dismiss()
    }
}
