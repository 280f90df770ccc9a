package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class TodoDateLabelUpdater(
    private val activity: TodoCreatorActivity
) : (LocalDate) -> Unit {

    override fun invoke(date: LocalDate) {
        // Long localized date only, without the weekday the main screen adds.
        activity.binding.tvStartDate.text = date.format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        )
    }
}
