/*
 * Click handler for WidgetSettingActivity's action bar controls, with the behaviour fixed by the
 * action given at construction. The colour action writes the white hex string straight into the
 * nested value of viewModel.visible. The last branch keeps its TaskOrderSelectorDialog in
 * activity.sizeDialog, so repeated clicks toggle a single dialog.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity
import dialog.TaskOrderSelectorDialog

/**
 * action 0 shows the info message, 1 sets the text colour to white, any other value toggles
 * the task order dialog.
 */
class WidgetSettingMenuListener(
    private val activity: WidgetSettingActivity,
    private val action: Int
): View.OnClickListener {

    override fun onClick(p0: View?) {
        when(action){
            ACTION_INFO -> {
                activity.showConfirmDialog(Bundle().apply {
                    putString("MESSAGE", activity.getString(R.string.widget_action_bar_info_msg))
                })
            }
            ACTION_COLOR -> {
                // The colour is stored as a string in #RRGGBB form, here #FFFFFF, and not as an
                // int.
                activity.viewModel.visible.value.value = "#FFFFFF"
            }
            else -> {
                val args = Bundle()
                // selectedIndex must hold a value, because a null throws on click; the dialog
                // receives it under TASK_ORDER.
                args.putInt("TASK_ORDER", activity.viewModel.selectedIndex.value!!)
                // A visible dialog is dismissed. Otherwise a new dialog is created with the
                // current order, so it never shows an older selection.
                if(activity.sizeDialog == null || !activity.sizeDialog!!.isVisible){
                    activity.sizeDialog = TaskOrderSelectorDialog()
                    activity.sizeDialog!!.arguments = args
                    activity.sizeDialog!!.show(activity.supportFragmentManager, activity.sizeDialog!!.tag)
                } else {
                    activity.sizeDialog?.dismiss()
                }
            }
        }
    }

    companion object {
        private const val ACTION_INFO = 0
        private const val ACTION_COLOR = 1
    }
}
