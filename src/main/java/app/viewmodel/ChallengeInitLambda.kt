/*
 * Sets up a ChallengeDateViewModel from a yyyyMMdd start date and a set of preselected yyyyMMdd
 * dates. It fixes the challenge period and adds the dates to the selection. It posts the start
 * month and the weekday row, whose entries show whether every period day of that weekday is
 * selected. It then calls loadMonth for the start month.
 */
package app.viewmodel

import app.main.AppUtils
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import com.garnetix.app.android.highlighttodo.util.ChallengeDaySelector
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class ChallengeInitLambda(
    private val startDate: Long,
    private val viewModel: ChallengeDateViewModel,
    private val dates: LongArray
) : () -> Unit {

    override operator fun invoke() {

        // startDate must be an eight-digit yyyyMMdd number; anything else throws
        // DateTimeParseException.
        val date =
            LocalDate.parse(
                startDate.toString(),
                DateTimeFormatter.ofPattern(
                    "yyyyMMdd"
                )
            )

        // The period runs to one day before the same day next month. If the start is on day 31 and
        // the next month has 30 days, plusMonths clamps to day 30, so the period ends on day 29.
        val localDate = date.plusMonths(1).minusDays(1)

        val month = YearMonth.of(date.year, date.month)

        // This must be assigned before getPeriodDates below and before loadMonth, which both read
        // it.
        viewModel.challengePeriod = date to localDate

        // dates use the same yyyyMMdd form. They are added to any dates already selected.
        viewModel.selectedDates.addAll(
            dates.map {
                LocalDate.parse(
                    it.toString(),
                    DateTimeFormatter.ofPattern(
                        "yyyyMMdd"
                    )
                )
            }
        )

        // Posted asynchronously, so loadMonth at the end receives month directly instead of
        // reading this LiveData.
        viewModel.month.postValue(month)
        // 可選日期
        val periodDates = viewModel.getPeriodDates()

        // 以設定的開始星期但為起點
        val startDay = try {
            SharedPreferencesHolder.sharedPreferences.getInt(
                "START_DAY", DayOfWeek.SUNDAY.value
            )
        } catch (e: Exception) {
            DayOfWeek.SUNDAY.value
        }

        // 以開始星期為頭
        val startWeek = AppUtils.WeekDays.DAYS.sortedWith(
            ChainedDayComparator(ThresholdDayComparator(startDay))
        )

        // 生成星期選取列
        viewModel.daySelectors.postValue(startWeek.map { weekday ->

            val weekdaysInPeriod = periodDates.filter {
                it.dayOfWeek == weekday
            }

            // A weekday with no days in the period gives an empty list, and containsAll then
            // returns true.
            val isWeekdayAllSelected =
                viewModel.selectedDates.containsAll(weekdaysInPeriod)

            ChallengeDaySelector(weekday, isWeekdayAllSelected)
        })

        // Runs last so the grid reflects the period and the selection set above.
        viewModel.loadMonth(month)
    }
}
