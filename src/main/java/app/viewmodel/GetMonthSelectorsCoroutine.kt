/*
 * Builds one MonthSelector per Month, January through December, with only the current YearMonth's
 * month selected.
 */
package app.viewmodel

import com.garnetix.app.android.highlighttodo.util.MonthSelector
import java.time.Month
import java.time.YearMonth

class GetMonthSelectorsCoroutine(private val viewModel: CalendarViewModel2) {

    fun run(): ArrayList<MonthSelector> {
        val currMonth: YearMonth? = viewModel.getCurrentMonth().value
        // Throws NullPointerException when the view model holds no current month.
        val month: Month = currMonth!!.month
        return Month.values().map { m -> MonthSelector(m, m == month) }.toCollection(ArrayList())
    }
}
