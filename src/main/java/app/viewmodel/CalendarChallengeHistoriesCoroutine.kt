package app.viewmodel

import app.main.SharedPreferencesHolder
import app.main.ChainedDayComparator
import app.main.ThresholdDayComparator
import com.garnetix.app.android.highlighttodo.util.ChallengeHistory
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter

class CalendarChallengeHistoriesCoroutine(
    private val viewModel: ChallengeHistoryActivityViewModel
) {
    fun build(): List<ChallengeHistory> {
        val startDate = viewModel.selectedMonth.value!!.atDay(1)
        // Later rows win on duplicate dates; histories must have loaded or the !! throws.
        val challengeHistories =
            viewModel.challengeHistories.value!!.associateBy { it.date }
        // Falls back to Sunday when the preference can't be read
        val threshold = try {
            SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
        } catch (e: Exception) {
            DayOfWeek.SUNDAY.value
        }
        val filledHistory = (0 until startDate.lengthOfMonth())
            .map {
                // Keyed as yyyyMMdd numbers, so the 7th of March ends in 0307.
                val date = startDate.plusDays(it.toLong()).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                    .toLong()
                val challengeHistory = challengeHistories[date]
                // Days with no stored row get id 0, not completed, invalid, absent and an empty
                // color.
                ChallengeHistory(
                    challengeHistory?.id ?: 0L,
                    date,
                    challengeHistory?.isCompleted ?: false,
                    challengeHistory.let { it != null && it.isValid },
                    challengeHistories.containsKey(date),
                    challengeHistory?.color ?: ""
                )
            }
        // Empty cells for the days between the first day of the week and the first of the month
        return (startDate.dayOfWeek.value - threshold.let {
            // With Sunday (7) sorted first and a month starting on Monday (1), 1 - 7 = -6 wraps to
            // 1 cell, placed before the days.
            DayOfWeek.entries.sortedWith(ChainedDayComparator(ThresholdDayComparator(it)))
                .first().value
        }).let { if (it < 0) (it + 7) else it }
            .let { emptyHistory ->
                (0 until emptyHistory)
                    .map { ChallengeHistory() }
            } + filledHistory
    }
}
