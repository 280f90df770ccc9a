/*
 * Draws a small colored event marker. An empty text fills its parent at the font size chosen by
 * index, and a 4 by 4 dp empty text after it takes the event's color as its background.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne

internal class EventDotLambda(
    private val `$index`: Int,
    private val `$data`: AppWidgetEventOne
) {
  @Composable
  operator fun invoke() {
    // This text has no glyphs. Its font size and 1 dp vertical padding only give it height, and
    // they match the size and padding of the event name row drawn at the same index.
    Text(
      text = "",
      style = TextStyle(fontSize = ColorPalette.fontSizes[`$index`]),
      modifier = GlanceModifier.fillMaxSize().padding(vertical = 1.dp)
    )
    // The marker's fill comes from ColorPalette.colorOf applied to the event's own color field.
    Text(
      text = "",
      style = TextStyle(fontSize = ColorPalette.fontSizes[`$index`], fontWeight =
          FontWeight.Normal, textAlign = TextAlign.Right),
      modifier = GlanceModifier.width(4.dp).height(4.dp)
          .background(ColorProvider(ColorPalette.colorOf(`$data`.color)))
    )
  }
}
