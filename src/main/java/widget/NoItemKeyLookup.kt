/*
 * Key function that only checks the index exists (get throws otherwise). It gives every item
 * Long.MIN_VALUE, Glance's unspecified item id, so items have no stable key.
 */
package widget

internal class NoItemKeyLookup(private val items: List<*>) : (Int) -> Long {

    override fun invoke(index: Int): Long {
        items.get(index)
        return Long.MIN_VALUE
    }
}
