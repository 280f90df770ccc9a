package app.ui.handlers

import android.view.View
import com.garnetix.app.android.highlighttodo.activity.LockActivity

class LockDurationClickListener(
    private val activity: LockActivity,
    private val position: Int
) : View.OnClickListener {
    /**
     * Positions 0 and 1 give 2 and 5, and every other position, including negative ones, gives 8.
     */
    override fun onClick(v: View?) {
        // Each position hands its own fixed value to the view model
        when (position) {
            0 -> activity.viewModel.addColor(2)
            1 -> activity.viewModel.addColor(5)
            else -> activity.viewModel.addColor(8)
        }
    }
}
