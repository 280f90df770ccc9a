/*
 * Renders one day section through WidgetContent.renderDaySection, always passing the second pair
 * of the held date-key list along with the context, widget info and date key.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class CalendarItemLambda2(
    private val `$dateKey`: Long,
    private val `$context`: Context,
    private val `$info`: WidgetInfo,
    private val `$dateKeys`: List<Pair<Long, List<String>>>
) {
  @Composable
  operator fun invoke() {
    WidgetContent.renderDaySection(`$context`, `$info`, `$dateKeys`.get(1), `$dateKey`)
  }
}
