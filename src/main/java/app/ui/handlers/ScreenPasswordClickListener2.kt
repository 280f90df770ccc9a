/*
 * A keypad click listener fixed to one action at construction, which on each click appends a
 * single value to the screen-password view model through addColor.
 */
package app.ui.handlers

import android.view.View
import com.garnetix.app.android.highlighttodo.activity.ScreenPasswordSettingActivity

class ScreenPasswordClickListener2(
    private val activity: ScreenPasswordSettingActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Actions 0 and 1 enter digits 2 and 5, and any other action enters 8.
        when (action) {
            0 -> activity.viewModel.addColor(2)
            1 -> activity.viewModel.addColor(5)
            else -> activity.viewModel.addColor(8)
        }
    }
}
