/*
 * Shows the first of the given dates in the end-date field as a long localized date, along with a
 * repeat icon. An empty array clears both.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class TodoCreatorDateDisplay(private val activity: TodoCreatorActivity): (LongArray) -> Unit {

    override fun invoke(dates: LongArray) {
        when (dates.count()) {
            0 -> {
                activity.binding.tvEndDate.text = ""
                activity.binding.ivRepeat.setImageResource(0)
            }
            else -> {
                // Each value is read as a yyyyMMdd number, so it must have exactly eight digits,
                // or parse throws; only the first value is shown.
                activity.binding.tvEndDate.text = LocalDate.parse("${dates.first()}", DateTimeFormatter.ofPattern("yyyyMMdd"))
                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                activity.binding.ivRepeat.setImageResource(R.drawable.ic_repeat)
            }
        }
    }
}
