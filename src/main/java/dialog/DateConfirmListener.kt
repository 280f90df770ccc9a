package dialog

import app.adapter.StartDateAdapter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * 날짜 선택 시 동작
 */
class DateConfirmListener(private val dialog: MoveDateSelectorDialog) : StartDateAdapter.OnStartDateClickListener
{
    override fun onDateSelected(moveDate: LocalDate)
    {
        // dialog.startDate's string form must be eight digits in yyyyMMdd order; any other form
        // makes LocalDate.parse throw DateTimeParseException.
        val startDate = LocalDate.parse(dialog.startDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
        // Picking the same day just closes the dialog, without a callback.
        if (startDate == moveDate)
        {
            dialog.dismiss()
        }
        else
        {
            dialog.listener.onDateSelected(dialog.todoId, dialog.startDate, moveDate)
            dialog.dismiss()
        }
    }
}
