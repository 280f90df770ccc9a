/*
 * Draws a progress marker in the theme colour chosen by index, then a 15dp right-arrow image
 * tinted with a colour taken from ColorPalette.keyColor for the text.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import app.binding.ColorPalette
import com.garnetix.app.android.highlighttodo.R

internal class ArrowIconContent(private val index: Int, private val text: String) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Indexing themeColors means index must lie within the palette, or this throws before
        // anything is drawn.
        WidgetContent.renderProgress(ColorPalette.themeColors[index].color, 10)
        Image(
            ImageProvider(R.drawable.ic_arrow_right), "",
            GlanceModifier.width(15.dp).height(15.dp), ContentScale.Fit, ColorFilter.tint(
                ColorProvider(ColorPalette.keyColor(text)))
        )
    }
}
