/*
 * Callback that takes a picked LocalDate and writes it into the widget creator's start date label,
 * using the locale's long date format.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class DateLabelUpdater(private val activity: WidgetTodoCreatorActivity):
    (LocalDate) -> Unit {
    override operator fun invoke(value: LocalDate) {
        activity.binding.startDateText.text = value.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
    }
}
