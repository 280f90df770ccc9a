/*
 * Forwards a date picked in the start-date list to the dialog's listener, then dismisses that
 * dialog.
 */
package dialog

import app.adapter.StartDateAdapter
import java.time.LocalDate

class DatePickerAdapter(private val dialog: MoveDateSelectorDialog2) : StartDateAdapter.OnStartDateClickListener
{
    override fun onDateSelected(date: LocalDate)
    {
        dialog.listener.onDateSelected(date)
        dialog.dismiss()
    }
}
