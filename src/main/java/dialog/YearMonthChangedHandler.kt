/*
 * Called with a YearMonth, it writes only the year number into the year label of
 * MonthSelectorDialog; the month part is ignored.
 */
package dialog

import java.time.YearMonth

class YearMonthChangedHandler(private var owner: MonthSelectorDialog) : Function1<YearMonth, Unit> {
    override operator fun invoke(month: YearMonth) {
        owner.binding.tvYear.text = month.year.toString()
    }
}
