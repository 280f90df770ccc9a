/*
 * Formats a YearMonth with the "MMM yyyy" pattern, an abbreviated month name in the default locale
 * plus a four-digit year, and writes it into the calendar activity's title text.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.CalendarActivity
import java.time.YearMonth
import java.time.format.DateTimeFormatter

internal class CalendarMonthTitleUpdater(private val calendarActivity: CalendarActivity): (YearMonth) -> Unit {

    override operator fun invoke(receiver: YearMonth) {

        calendarActivity.binding.tvYearMonth.text = receiver.format(DateTimeFormatter.ofPattern("MMM yyyy"))

    }

}
