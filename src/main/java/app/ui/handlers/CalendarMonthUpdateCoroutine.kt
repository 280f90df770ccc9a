/*
 * Refreshes the challenge date selector's header for the month being shown. It writes the month
 * label and enables each navigation icon only while the challenge period reaches beyond that month
 * on that side.
 */
package app.ui.handlers

import app.main.setIconEnabled
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.cancel
import kotlin.coroutines.coroutineContext

class CalendarMonthUpdateCoroutine(
    private val activity: ChallengeDateSelectorActivity,
    private val month: YearMonth
) {
    suspend fun run() {
        activity.binding.numText.text = month.format(DateTimeFormatter.ofPattern("MM. yyyy"))
        // True when the period starts before the 1st. For example, a period starting on the 10th
        // of the prior month enables this icon, but one starting on the 1st of this month does
        // not.
        setIconEnabled(activity.binding.topView, activity, activity.viewModel.challengePeriod.first.isBefore(month.atDay(1)))
        // True only when the period ends after this month's last day, which lengthOfMonth gives as
        // 28 to 31.
        setIconEnabled(activity.binding.aView, activity, activity.viewModel.challengePeriod.second.isAfter(month.atDay(month.lengthOfMonth())))
        // Ends the launching coroutine once the work is done
        coroutineContext.cancel()
    }
}
