/*
 * When a month is tapped, reports the first day of that month in the dialog's current year to the
 * optional listener, then closes the dialog.
 */
package dialog

import app.adapter.MonthAdapter
import java.time.Month

class MonthSelectListener(private val dialog: MonthSelectorDialog) : MonthAdapter.MonthClickListener {
    override fun onMonthClicked(month: Month) {
        val listener = dialog.listener
        // Only the month is replaced; the year comes from the view model.
        val date = dialog.viewModel.yearMonth.value!!.withMonth(month.value).atDay(1)
        listener?.onDateSelected(date)
        dialog.dismiss()
    }
}
