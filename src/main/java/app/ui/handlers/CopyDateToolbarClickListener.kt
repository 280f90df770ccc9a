/*
 * Maps a toolbar click on CopyDateSelectorActivity, by the mode given at construction, to closing
 * the activity, stepping the month forward by one, or launching the month selector in the
 * activity's lifecycleScope.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import kotlinx.coroutines.launch

class CopyDateToolbarClickListener(
    private val activity: CopyDateSelectorActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.viewModel.changeMonth(1)
            }

            else -> {
                activity.lifecycleScope.launch {
                    // The launched scope is handed to the selector coroutine.
                    MonthSelectorCoroutine(activity).run(this)
                }
            }
        }
    }
}
