/*
 * Returns the id held first in the pair at the given index; an index out of range throws.
 */
package widget

class TaskIdLookup(
    private val items: List<Pair<Long, List<String>>>,
) : (Int) -> Long {
    override fun invoke(index: Int): Long = items[index].first
}
