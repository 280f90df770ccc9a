package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.size
import androidx.glance.text.Text

@Composable
fun ColorBadge(colorHex: String?) {
    // A null colorHex draws a transparent badge, so the 4-by-4 badge always takes its place.
    val bgColor = if (colorHex != null) ColorPalette.colorOf(colorHex) else Color.Transparent
    Text("", GlanceModifier.size(4.dp).background(bgColor))
}
