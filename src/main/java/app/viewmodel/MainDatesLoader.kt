package app.viewmodel

import app.main.AppUtils
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import com.garnetix.app.android.highlighttodo.util.CalendarDotSelector
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The month of date as calendar cells: blank cells up to the week start (START_DAY), then one cell
 * per day with the colours stored for its yyyyMMdd key.
 */
fun MainDatesLoader(date: LocalDate, dates: Map<Long, List<String>>): List<CalendarDotSelector> {
    val first = date.withDayOfMonth(1)
    val today = LocalDate.now()
    val startDay = try {
        SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
    } catch (e: Exception) {
        DayOfWeek.SUNDAY.value
    }
    val head = AppUtils.WeekDays.DAYS.sortedWith(ChainedDayComparator(ThresholdDayComparator(startDay))).first().value
    val blanks = (0 until (first.dayOfWeek.value - head).let { if (it < 0) it + 7 else it }).map { CalendarDotSelector() }
    val body = (0 until date.lengthOfMonth()).map {
        val day = first.plusDays(it.toLong())
        val key = day.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        CalendarDotSelector(day, dates[key] ?: emptyList(), day == today, day == date)
    }
    return blanks + body
}
