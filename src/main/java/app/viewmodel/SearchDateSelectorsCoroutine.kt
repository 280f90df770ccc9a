/*
 * Builds the day cells for the month in the dialog's monthState. Blank padding cells come first,
 * then one cell per day, flagged for the selected range, for today and for the selected date.
 * monthState and rangeState must both be set before invoke.
 */
package app.viewmodel

import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import com.garnetix.app.android.highlighttodo.util.SearchDateSelector
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class SearchDateSelectorsCoroutine(private val viewModel: SearchDateSelectorDialogViewModel, private val selectedDate: Long) : () -> List<SearchDateSelector> {

    override fun invoke(): List<SearchDateSelector> {
        val initDate = viewModel.monthState.value!!.atDay(1)
        val today = LocalDate.now()
        // selectedDate must read as an eight-digit yyyyMMdd number, or parse throws.
        val selected = LocalDate.parse("$selectedDate", DateTimeFormatter.ofPattern("yyyyMMdd"))
        val startDay = try { SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value) }
                      catch (exception: Exception) { DayOfWeek.SUNDAY.value }
        // Takes the value of whichever DayOfWeek sorts first under the comparators built from
        // startDay.
        val firstDay = DayOfWeek.values()
                .sortedWith(ChainedDayComparator(ThresholdDayComparator(startDay))).first().value
        val range = viewModel.rangeState.value!!

        fun isInRange(day: LocalDate): Boolean {
            val startValue = range.first
            val endValue = range.second
            // As yyyyMMdd numbers, dates sort in the same order as the dates themselves. Both ends
            // of the range are inclusive.
            val date = day.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()

            return date >= startValue && date <= endValue
        }

        val datesInMonth = (0 until initDate.lengthOfMonth())
                .map { initDate.plusDays(it.toLong()) }
                .map { SearchDateSelector(it, isInRange(it), it == today, it == selected) }
        // days between the configured first day of the week and the month's first day
        val padding = (0 until (initDate.dayOfWeek.value - firstDay + 7) % 7).map { SearchDateSelector() }

        return padding + datesInMonth
    }
}
