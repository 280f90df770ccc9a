/*
 * Forwards a day tapped in the day list to the dialog's listener, then closes the dialog.
 */
package dialog

import app.adapter.DaySelectorAdapter
import com.garnetix.app.android.highlighttodo.util.DaySelector

class DaySelectedListener(private val dialog: DaySelectorDialog) : DaySelectorAdapter.DaySelectorListener {
    override fun onDaySelected(day: DaySelector) {
        dialog.listener.onDaySelected(day)
        dialog.dismiss()
    }
}
