/*
 * Shows the first entry of a due-date array as a long localized date with a repeat icon, or clears
 * the text and the icon when the array is empty.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class DueDateDisplayUpdater(
    private val activity: TodoEditorActivity
) : (LongArray) -> Unit {

    override fun invoke(ls: LongArray) {
        if (ls.isEmpty()) {
            activity.binding.tvEndDate.text = ""
            activity.binding.ivRepeat.setImageResource(0)
        } else {
            activity.binding.tvEndDate.text =
                ls.first().toString()
                    .let {
                        // The entry's decimal digits must form yyyyMMdd or parse throws, and any
                        // later entries in the array are ignored.
                        LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyyMMdd"))
                            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                    }
            activity.binding.ivRepeat.setImageResource(R.drawable.ic_repeat)
        }
    }

}
