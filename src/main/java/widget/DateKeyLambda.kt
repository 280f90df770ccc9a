/*
 * Maps a list index to the Long date key held as the first half of that pair.
 */
package widget

internal class DateKeyLambda(
  private val `$dateKeys`: ArrayList<Pair<Long, List<String>>>
) : Function1<Int, Long> {
  override fun invoke(p1: Int): Long = `$dateKeys`.get(p1).first
}
