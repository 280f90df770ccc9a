/*
 * Orders days by the given comparator and breaks its ties by ISO day number, Monday 1 through
 * Sunday 7.
 */
package app.main

import java.time.DayOfWeek

class ChainedDayComparator(private val next: Comparator<DayOfWeek>) : Comparator<DayOfWeek> {

    override fun compare(d1: DayOfWeek, d2: DayOfWeek): Int {
        val comparison = next.compare(d1, d2)
        return if (comparison == 0) compareValues(d1.value, d2.value) else comparison
    }
}
