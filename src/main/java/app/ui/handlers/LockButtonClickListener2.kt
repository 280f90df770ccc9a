package app.ui.handlers

import android.view.View
import com.garnetix.app.android.highlighttodo.activity.LockActivity

class LockButtonClickListener2(private val activity: LockActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Backspace: posts the digits without the last one. This throws if colors has no
                // value yet.
                activity.viewModel.colors.apply {
                    value = value!!.dropLast(1).toIntArray()
                }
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
