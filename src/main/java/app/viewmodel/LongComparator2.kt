/*
 * Orders elements numerically as Long; a non-Number element throws ClassCastException.
 */
package app.viewmodel

import java.util.Comparator

internal class LongComparator2<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int =
        compareValues((p0 as Number).toLong(), (p1 as Number).toLong())
}
