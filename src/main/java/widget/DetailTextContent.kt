package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider

/**
 * Draws two thin rounded bars 2.5dp tall, using empty Text with a background: the track, and over
 * it the bar for percent. Both colours are passed to ColorPalette.color and never shown as text.
 */
@Composable
fun DetailTextContent(
    trackColor: String,
    percent: Int,
    barColor: String
) {

    val padding = GlanceModifier.width(200.dp)
        .height(2.5f.dp)
        .cornerRadius(5f.dp)

    Text(
        text = "",
        modifier = padding
            .background(
                ColorProvider(
                    ColorPalette.color(
                        10,
                        trackColor
                    )
                )
            )
    )

    Text(
        text = "",
        modifier = GlanceModifier.width((percent.times(2)).dp)
            .height(2.5f.dp)
            .cornerRadius(5f.dp)
            .background(
                ColorProvider(
                    ColorPalette.color(
                        100,
                        barColor
                    )
                )
            )
    )
}
