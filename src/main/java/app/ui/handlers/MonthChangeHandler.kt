package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import app.main.DateTimeUtils
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class MonthChangeHandler(private val activity: ChallengeHistoryActivity) : (YearMonth) -> Unit {

    override fun invoke(month: YearMonth) {
        // Histories must be set and non-empty, or first() and last() throw. The first entry is
        // taken as the earliest and the last as the latest.
        val histories = activity.viewModel.histories.value!!
        activity.binding.tvMonth.text =
            month.format(DateTimeFormatter.ofPattern("MM. yyyy"))
        // Earlier months can be reached only if some history falls before the 1st of this month.
        DateTimeUtils.setIconEnabled(
            activity.binding.ivArrowLeft,
            activity,
            DateTimeUtils.parseDate(histories.first().date).isBefore(
                month.atDay(1)
            )
        )
        // Later months can be reached only if some history falls after the last day of this month.
        DateTimeUtils.setIconEnabled(
            activity.binding.ivArrowRight,
            activity,
            DateTimeUtils.parseDate(histories.last().date).isAfter(
                month.atDay(
                    month.lengthOfMonth()
                )
            )
        )
    }

}
