/*
 * Maps a list position to the date key stored there.
 */
package widget

class DateKeyLookup(private val dateKeys: ArrayList<Pair<Long, List<String>>>) : (Int) -> Long {
    override fun invoke(index: Int): Long {
        return dateKeys[index].first
    }
}
