package widget

import java.time.DayOfWeek
import java.util.Comparator

// Orders days before the first day of the week after the others
class WeekStartComparator<T>(private val firstDayOfWeek: Int) : Comparator<DayOfWeek> {

    override fun compare(arg0: DayOfWeek, arg1: DayOfWeek): Int {
        // False sorts before true, so days valued below firstDayOfWeek go last. All other pairs
        // compare equal.
        return compareValues(arg0.value < firstDayOfWeek, arg1.value < firstDayOfWeek)
    }
}
