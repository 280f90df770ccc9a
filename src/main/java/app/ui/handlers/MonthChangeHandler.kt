/*
 * Updates the challenge history header for a newly shown month: the MM. yyyy label and whether
 * each arrow can move further.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import app.main.parseDate
import app.main.setIconEnabled
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class MonthChangeHandler(private val activity: ChallengeHistoryActivity) : (YearMonth) -> Unit {

    override fun invoke(month: YearMonth) {
        val histories = activity.viewModel.challengeHistories.value!!
        activity.binding.tvYearMonth.text =
            month.format(DateTimeFormatter.ofPattern("MM. yyyy"))
        // The left arrow is enabled only when the first history date lies before day 1 of the
        // month. The right arrow is enabled when the last one lies after the month's final day,
        // for example day 30 of a 30-day month. The history list must be non-null and non-empty.
        setIconEnabled(
            activity.binding.ivArrowLeft,
            activity,
            parseDate(histories.first().date).isBefore(
                month.atDay(1)
            )
        )
        setIconEnabled(
            activity.binding.ivArrowRight,
            activity,
            parseDate(histories.last().date).isAfter(
                month.atDay(
                    month.lengthOfMonth()
                )
            )
        )
    }

}
