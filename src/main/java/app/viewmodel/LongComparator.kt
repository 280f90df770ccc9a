/*
 * Orders values by their Long form; non-Number values throw ClassCastException, and fractions are
 * truncated.
 */
package app.viewmodel

class LongComparator<T> : Comparator<T> {
    override fun compare(
        lhs: T,
        rhs: T
    ): Int {
        return compareValues(
            (lhs as Number).toLong(),
            (rhs as Number).toLong()
        )
    }
}
