/*
 * Renders one event row. An unfinished event gets an EventDotLambda marker centered in a full-size
 * Box. The event name follows in the color derived from the date key, at the font size picked by
 * index.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne

internal class EventItemLambda2(
    private val `$data`: AppWidgetEventOne,
    private val `$dateKey`: String,
    private val `$index`: Int
) {
  @Composable
  operator fun invoke() {
    // Completed events skip the marker, so only pending events show the colored dot.
    if (!`$data`.isCompleted) {
      Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        EventDotLambda(`$index`, `$data`)()
      }
    }
    // Four spaces on each side of the name pad it horizontally. The text color comes from the
    // date-key string, while the marker uses the event's own color field.
    Text(
      text = "    ${`$data`.name}    ",
      style = TextStyle(
        color = ColorProvider(ColorPalette.colorOf(`$dateKey`)),
        fontSize = ColorPalette.fontSizes[`$index`],
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        // Completed items are struck through
        textDecoration = if (!`$data`.isCompleted) TextDecoration.None else TextDecoration.LineThrough
      ),
      modifier = GlanceModifier.fillMaxWidth().wrapContentHeight().padding(vertical = 1.dp)
    )
  }
}
