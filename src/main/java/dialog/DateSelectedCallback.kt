package dialog

import app.adapter.SearchDateAdapter
import java.time.LocalDate

/**
 * Reports the picked date, the search date type and the matching search bound to the
 * dialog's listener, then closes the dialog.
 */
class DateSelectedCallback(val dialog: SearchDateDialog) : SearchDateAdapter.OnDateSelectedListener {
    override fun onDateSelected(date: LocalDate) {
        with(dialog) {
            // Set before dismiss(), so saved is already true when the dialog closes.
            saved = true
            listener.onDateSearched(
                date,
                searchDateType,
                if (searchDateType == 123) {
                    maxSearchDate
                } else {
                    minSearchDate
                }
            )
            dismiss()
        }
    }
}
