/*
 * Click listener for the lock screen's buttons. It calls the view model's addColor with a value
 * chosen by the action code: 0 gives 1, 1 gives 3, 2 gives 6, and any other code gives 9.
 */
package app.ui.handlers

import android.view.View
import com.garnetix.app.android.highlighttodo.activity.LockActivity

class LockButtonClickListener(private val activity: LockActivity,
                              private val action: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action) {
            0 -> {
                activity.viewModel.addColor(1)
            }
            1 -> {
                activity.viewModel.addColor(3)
            }
            2 -> {
                activity.viewModel.addColor(6)
            }
            else -> {
                activity.viewModel.addColor(9)
            }
        }
    }
}
