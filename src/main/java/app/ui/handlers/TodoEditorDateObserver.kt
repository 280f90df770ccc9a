/*
 * Shows each observed start date in the editor in the device locale's long date format, which
 * spells out the month name.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class TodoEditorDateObserver(private val activity: TodoEditorActivity) : (LocalDate) -> Unit {
    override fun invoke(value: LocalDate) {
        activity.binding.tvStartDate.text = value.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
    }
}
