/*
 * Click listener that shifts the copy-date selector's view model: sign 0 moves one month back, any
 * other sign moves one year forward.
 */
package app.ui.handlers

import android.view.View
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity

class CopyDateClickListener(
    private val activity: CopyDateSelectorActivity,
    private val sign: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (sign == 0) {
            activity.viewModel.changeMonth(-1)
        } else {
            activity.viewModel.changeYear(1)
        }
    }
}
