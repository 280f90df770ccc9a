/*
 * Sorts days numbered at or above threshold before those below it; with threshold 3, Wednesday
 * through Sunday come before Monday and Tuesday.
 */
package app.main

import java.time.DayOfWeek

class ThresholdDayComparator(private val threshold: Int) : Comparator<DayOfWeek> {

    override fun compare(d1: DayOfWeek, d2: DayOfWeek): Int {
        return compareValues(d1.value < threshold, d2.value < threshold)
    }
}
