/*
 * Builds a seven-day list for a weekly calendar and passes it to the receiver's content function.
 * Starting from the range's first value, read as a yyyyMMdd number, it pairs each day's key with
 * that day's items. A day gets an empty list while the map is null or lacks that day.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class WeekCalendarLambda(
    private val `$receiver`: MonthlyCalendarWidget,
    private val `$context`: Context,
    private val `$info`: WidgetInfo,
    private val `$dateRange`: Pair<Long, Long>,
    private val `$dataState`: State<Map<Long, List<AppWidgetTodoOne>>?>
) {
  @Composable
  operator fun invoke() {
    // startDate must print as an eight-digit yyyyMMdd number, or LocalDate.parse throws
    // DateTimeParseException.
    val startDate = `$dateRange`.first
    val data = `$dataState`.value
    // Seven consecutive days from the start date, each paired with its items (empty when none are loaded)
    val dateKeys = (0 until 7).map { offset ->
      LocalDate.parse(startDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd")).plusDays(offset.toLong())
    }.map { date ->
      val dateKey = date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
      // The loaded map must be keyed in the same yyyyMMdd Long form. A day stored under any other
      // key shows as empty.
      dateKey to (data?.get(date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()) ?: emptyList())
    }
    `$receiver`.content(`$context`, `$info`, dateKeys)
  }
}
