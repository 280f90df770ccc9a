package app.ui.handlers

import android.view.View
import com.garnetix.app.android.highlighttodo.activity.ScreenPasswordSettingActivity

class ScreenPasswordClickListener(
    private val activity: ScreenPasswordSettingActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Action 0 removes the last digit. Actions 1 and 2 enter digits 4 and 7, and any other
        // action enters 0.
        when (action) {
            0 -> {
                // Throws if the selection has no value yet.
                val selectionState = activity.viewModel.selection.value!!
                // Publishes the selection without its last digit
                activity.viewModel.selection.value = selectionState.dropLast(1).toIntArray()
            }
            1 -> {
                activity.viewModel.addColor(4)
            }
            2 -> {
                activity.viewModel.addColor(7)
            }
            else -> {
                activity.viewModel.addColor(0)
            }
        }
    }

}
