/*
 * Builds the cells of a month grid: blank selectors padding the first row from the configured week
 * start to day 1, then one selector per day, flagged for today and for membership in the view
 * model's selectedDates. The current month LiveData must already hold a value.
 */
package app.viewmodel

import com.garnetix.app.android.highlighttodo.util.CopyDateSelector
import app.main.SharedPreferencesHolder
import app.main.AppUtils.WeekDays
import app.main.ThresholdDayComparator
import app.main.ChainedDayComparator
import java.time.DayOfWeek
import java.time.LocalDate

internal class CopyDateSelectorsCoroutine(
    private val vm:CalendarViewModel2
){
    operator fun invoke():List<CopyDateSelector>{
        val dates = vm.getCurrentMonth().value!!
        val today = LocalDate.now()
        val first = dates.atDay(1)
        // Any failure reading the preference falls back to Sunday.
        val startDay = try {
            SharedPreferencesHolder.sharedPreferences.getInt("START_DAY",
                DayOfWeek.SUNDAY.value)
        } catch (e:Exception){
            DayOfWeek.SUNDAY.value
        }
        val head = WeekDays.DAYS.sortedWith(ChainedDayComparator(ThresholdDayComparator(startDay)))
            .first().value
        val body = (0 until dates.lengthOfMonth()).map {
            val newDay = first.plusDays(it.toLong())
            CopyDateSelector(
                localDate = newDay,
                isToday = newDay == today ,
                isSelected = vm.selectedDates.contains(newDay)
            )
        }
        // Blank cells for the offset of the month's first day from the week start
        val tail =  (0 until (first.dayOfWeek.value - head)
                .run{
                    // Wraps negative offsets: a month starting Tuesday (2) with head Sunday (7)
                    // gives 2 - 7 = -5, plus 7 = 2 blank cells.
                    if(this<0)this +7 else this
                })
            .map { CopyDateSelector() }
        return (tail + body)
    }
}
