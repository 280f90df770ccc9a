/*
 * Gives the Long first component of the pair at an index as the item key. List.get throws for an
 * index out of range.
 */
package widget

internal class ItemKeyLookup(private val items: List<Pair<Long, *>>) : (Int) -> Long {

    override fun invoke(index: Int): Long {
        return items.get(index).first
    }
}
