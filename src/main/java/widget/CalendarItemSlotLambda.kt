/*
 * Renders the day section for the pair at the given index of the held date-key list, passing
 * context, widget info and the fixed date key to WidgetContent.renderDaySection.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class CalendarItemSlotLambda(
  private val `$dateKey`: Long,
  private val `$context`: Context,
  private val `$info`: WidgetInfo,
  private val `$dateKeys`: ArrayList<Pair<Long, List<String>>>
) {
  @Composable
  operator fun invoke(index: Int) {
    // The index must lie within the list's bounds, or get throws IndexOutOfBoundsException.
    val pair = `$dateKeys`.get(index)
    WidgetContent.renderDaySection(`$context`, `$info`, pair, `$dateKey`)
  }
}
