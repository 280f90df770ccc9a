/*
 * Wraps another comparator and breaks its ties by day number, Monday 1 through Sunday 7.
 */
package widget

import java.time.DayOfWeek
import java.util.Comparator

internal class DayOfWeekComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        val result = comparator.compare(o1, o2)
        return if (result == 0) {
            // Both values are cast only on a tie, so a tie between nulls or non-DayOfWeek values
            // throws here.
            compareValues((o1 as DayOfWeek).value, (o2 as DayOfWeek).value)
        } else {
            result
        }
    }
}
