/*
 * Turns a chosen YearMonth into a copyDateMonth call, run in a coroutine in the activity's
 * lifecycleScope so the work is cancelled with the activity.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import java.time.YearMonth
import kotlinx.coroutines.launch

class CopyDateMonthCallback(
    private val activity: CopyDateSelectorActivity
) : (YearMonth) -> Unit {

    override fun invoke(p1: YearMonth) {
        activity.lifecycleScope.launch {
            activity.apply {
                copyDateMonth(activity, p1)
            }
        }
    }
}
