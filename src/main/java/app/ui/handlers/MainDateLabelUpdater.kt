/*
 * Fills the main screen's focused-date label with the date in the default locale's medium style,
 * then a space and the short weekday name, such as "Mon".
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.MainActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

class MainDateLabelUpdater(private val activity: MainActivity
) : (LocalDate) -> Unit {

    override fun invoke(date: LocalDate) {
        activity.binding.tvFocusedDate.text = date.format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        ) + " " + date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
   }
}
