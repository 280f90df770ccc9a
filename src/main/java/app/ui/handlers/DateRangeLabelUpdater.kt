/*
 * Turns a list of yyyyMMdd numbers into a "start ~ end" label, using the smallest and largest
 * values in the long localized date style, and writes it to the challenge period text view.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Shows the earliest and latest of the selected dates (given as yyyyMMdd numbers)
 * as a date range label in the challenge editor.
 */
internal class DateRangeLabelUpdater(
    private val activity: ChallengeEditorActivity
) : (List<Long>) -> Unit {

    override fun invoke(value: List<Long>) {
        // An empty list leaves the label as it was.
        if (value.isNotEmpty()) {
            val min = value.min()
            val formatStyle = FormatStyle.LONG
            // Each number is parsed from its decimal string, so it must be exactly eight digits
            // that form a real date, or parse throws.
            val startLocalDate = LocalDate.parse(
                "$min",
                DateTimeFormatter.ofPattern("yyyyMMdd")
            )
            val startDateStr = startLocalDate.format(DateTimeFormatter.ofLocalizedDate(formatStyle))

            val max = value.max()
            val endLocalDate = LocalDate.parse(
                "$max",
                DateTimeFormatter.ofPattern("yyyyMMdd")
            )
            val endDateStr = endLocalDate.format(DateTimeFormatter.ofLocalizedDate(formatStyle))

            activity.binding.tvChallengePeriod.text = StringBuilder(startDateStr).append(" ~ ").append(endDateStr).toString()
        }
    }
}
