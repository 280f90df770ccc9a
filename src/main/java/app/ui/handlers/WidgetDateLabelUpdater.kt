package app.ui.handlers

import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class WidgetDateLabelUpdater(private val activity: WidgetTodoCreatorActivity) :
    (LongArray) -> Unit {
    override fun invoke(ids: LongArray) {
        if (ids.isEmpty()) {
            activity.binding.endDateText.text = ""
            activity.binding.repeatIcon.setImageResource(0)
        } else {
            // The id is read as a yyyyMMdd date written as a number, so only eight-digit values in
            // that pattern parse. Any other value throws DateTimeParseException.
            activity.binding.endDateText.text = ids.first().toString().let { dateStr ->
                LocalDate.parse(
                    dateStr,
                    DateTimeFormatter.ofPattern("yyyyMMdd")
                ).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
            }
            activity.binding.repeatIcon.setImageResource(R.drawable.ic_repeat)
        }

    }
}
