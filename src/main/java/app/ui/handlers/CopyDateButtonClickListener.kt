/*
 * Routes a button click on CopyDateSelectorActivity to one of three actions, chosen by the mode
 * given at construction. The two actions that do work outside the click handler run as coroutines
 * in the activity's lifecycleScope, so they are cancelled along with it.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import kotlinx.coroutines.launch

class CopyDateButtonClickListener(
    private val activity: CopyDateSelectorActivity,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Mode 0 copies the selected dates, mode 1 moves one year back, and any other value opens the
     * start date selector.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val target = activity
                // With nothing selected, a confirm dialog carrying only a MESSAGE extra is shown,
                // and the copy coroutine is not started.
                if (target.viewModel.selectedDates.isEmpty()) {
                    val copyDateIsEmptyMsg = target.getString(R.string.copy_date_is_empty_msg)
                    val args = Bundle()
                    args.putString("MESSAGE", copyDateIsEmptyMsg)
                    target.showConfirmDialog(args)
                } else {
                    target.lifecycleScope.launch {
                        CopyDateCoroutine(target).run()
                    }
                }
            }
            1 -> {
                val target = activity
                target.viewModel.changeYear(-1)
            }
            else -> {
                val target = activity
                target.lifecycleScope.launch {
                    // this is the newly launched CoroutineScope, which is passed in so the
                    // selector coroutine works within it.
                    StartDateSelectorCoroutine(target, this)()
                }
            }
        }
    }
}
