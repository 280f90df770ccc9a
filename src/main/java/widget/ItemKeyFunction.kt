/*
 * Turns a list index into the Long first value of that pair.
 */
package widget

internal class ItemKeyFunction(
	val items: List<Pair<Long, *>>,
) : (Int) -> Long {
	override fun invoke(index: Int): Long {
		return items[index].first
	}
}
