/*
 * Draws one event row in a widget as two cells. The first holds the event name, coloured from
 * colorKey and sized from ColorPalette.textSizes at colorIndex. The second is a narrow empty cell
 * whose background is the event's own colour, which shows as a stripe. A completed event gets a
 * translucent tint of its own colour behind the name, and any other event uses the shared row
 * background. colorIndex must be a valid index into textSizes.
 */
package widget

import androidx.compose.runtime.Composable
import app.sizing.fillMaxHeight
import app.sizing.padding
import app.sizing.size
import app.sizing.wrapSize
import app.ui.text.FontWeight
import app.ui.text.Text
import app.ui.text.TextAlign
import app.ui.text.TextStyle2
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import modifier.Modifier2
import modifier.background
import palette.ColorPalette
import widget.color.FixedColor

class EventRowContent(
    private val eventOne: AppWidgetEventOne,
    private val colorKey: String,
    private val colorIndex: Int,
) {
    @Composable
    operator fun invoke() {
        // The spaces around the name give horizontal room inside the wrapped cell.
        val eventText = "    ${eventOne.name}   "
        val todoTextStyle = TextStyle2(
            color = FixedColor(ColorPalette.parseColor(colorKey)),
            fontSize = ColorPalette.textSizes[colorIndex],
            fontWeight = FontWeight(700),
            textAlign = TextAlign(4)
        )
        Text(
            text = eventText,
            modifier = Modifier2
                .ModifierCompanion
                .wrapSize()
                .fillMaxHeight()
                .padding(vertical = 1f)
                .background(FixedColor(if (eventOne.isCompleted) ColorPalette.withAlpha(60, eventOne.color) else ColorPalette.rowBackground)),
            style = todoTextStyle
        )

        // Draw the event color
        val colorTextStyle = TextStyle2(
            fontSize = ColorPalette.textSizes[colorIndex],
            fontWeight = FontWeight(700),
            textAlign = TextAlign(4),
        )
        // The text is empty, so only the background of this 4-wide cell shows.
        Text(
            text = "",
            modifier = size(4f)
                .fillMaxHeight()
                .padding(vertical = 1f)
                .background(FixedColor(ColorPalette.parseColor(eventOne.color))),
            style = colorTextStyle
        )
    }
}
