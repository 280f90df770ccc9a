/*
 * Maps a list index to the Long stored first in that pair, for use as a lazy-list item key.
 */
package widget

internal class DayKeyLookup(private val items: List<Pair<Long, *>>) : (Int) -> Long {

    override fun invoke(index: Int): Long {
        return items.get(index).first
    }
}
