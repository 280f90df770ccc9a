/*
 * Pushes each observed day list into the dialog's adapter; its first access sets up the list view.
 */
package dialog

import com.garnetix.app.android.highlighttodo.util.DaySelector

class DaysListCallback(private val dialog: DaySelectorDialog) : (List<DaySelector>) -> Unit {
    override fun invoke(selectors: List<DaySelector>) {
        dialog.adapter.submitList(selectors)
    }

}
