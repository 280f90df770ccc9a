/*
 * Closes the calendar picker and returns the tapped date under START_DATE, as an eight-digit
 * yyyyMMdd Long, with result code 3927.
 */
package app.ui.handlers

import android.content.Intent
import com.garnetix.app.android.highlighttodo.activity.CalendarActivity
import app.adapter.CalendarEventAdapter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class CalendarDateSelectedListener (
    private val activity: CalendarActivity
) : CalendarEventAdapter.OnDateClickListener {
    override fun onDateClick(date: LocalDate, adapter: CalendarEventAdapter) {
        val intent = Intent()
        // Month and day keep their leading zeros, so the number always has eight digits and sorts
        // in date order.
        val formatDate = date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        intent.putExtra("START_DATE", formatDate)
        activity.setResult(3927, intent)
        activity.finish()
    }
}
