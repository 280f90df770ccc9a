/*
 * Receives a chosen YearMonth and launches a coroutine in ChallengeDateSelectorActivity's
 * lifecycleScope that updates the calendar for that month; the callback returns without waiting
 * for it.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import java.time.YearMonth
import kotlinx.coroutines.launch

class MonthSelectedCallback(private val activity: ChallengeDateSelectorActivity) : (YearMonth) -> Unit {

    override fun invoke(month: YearMonth) {
        activity.lifecycleScope.launch {
            CalendarMonthUpdateCoroutine(activity, month).run()
        }
    }

}
