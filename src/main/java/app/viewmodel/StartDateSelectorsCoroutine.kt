package app.viewmodel

import app.main.SharedPreferencesHolder
import app.main.ChainedDayComparator
import app.main.ThresholdDayComparator
import com.garnetix.app.android.highlighttodo.util.StartDateSelector
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class StartDateSelectorsCoroutine(
    private val viewModel: MoveDateSelectorDialogViewModel, private val selectedDate: Long
) {
    fun build(): List<StartDateSelector> {
        val firstDayOfMonth = viewModel.selectedMonth.value!!.atDay(1)
        // today is read once, in the system default zone.
        val today = LocalDate.now()
        // selectedDate must be an 8-digit yyyyMMdd value or parse throws.
        val selectedLocalDate = LocalDate.parse(
            selectedDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd")
        )
        // Falls back to Sunday when the preference can't be read
        val threshold = try {
            SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
        } catch (e: Exception) {
            DayOfWeek.SUNDAY.value
        }
        // Empty cells for the days between the first day of the week and the first of the month
        return (firstDayOfMonth.dayOfWeek.value - threshold.let {
            // Same wrap into 0..6 as the calendar; filler cells precede the days.
            DayOfWeek.entries.sortedWith(ChainedDayComparator(ThresholdDayComparator(it)))
                .first().value
        }).let { if (it < 0) (it + 7) else it }
            .let { emptyHistory ->
                (0 until emptyHistory)
                    .map { StartDateSelector() }
            } + (0 until firstDayOfMonth.lengthOfMonth()).map {
            firstDayOfMonth
                .plusDays(it.toLong())
                .let { StartDateSelector(it, it == today, it == selectedLocalDate) }
        }
    }
}
