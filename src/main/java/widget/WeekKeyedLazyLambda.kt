/*
 * Adds a single keyed item to a Glance lazy list. The item's id is the date key of the second
 * pair, and CalendarItemLambda2 draws its content.
 */
package widget

import android.content.Context
import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WeekKeyedLazyLambda(
    private val `$dateKey`: Long,
    private val `$context`: Context,
    private val `$info`: WidgetInfo,
    private val `$dateKeys`: List<Pair<Long, List<String>>>
) : Function1<LazyListScope, Unit> {
  override fun invoke(p1: LazyListScope) {
    // This requires at least two pairs, because get(1) throws on a shorter list.
    val itemId = `$dateKeys`.get(1).first
    p1.item(itemId) {
      CalendarItemLambda2(`$dateKey`, `$context`,
          `$info`, `$dateKeys`)()
    }
  }
}
