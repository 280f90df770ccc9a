/*
 * Composable that draws WidgetContent.renderProgress in the palette color picked by iconIndex.
 * After it comes a 15dp left-arrow image tinted with the color parsed from title.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.unit.ColorProvider
import com.garnetix.app.android.highlighttodo.R

internal class WidgetHeaderContent2(private val iconIndex: Int, private val title: String) {

    @Composable
    operator fun invoke() {
        // iconIndex must be a valid index into ColorPalette.colors, or get throws.
        val circleIconColor = ColorPalette.colors.get(iconIndex)
        // title is parsed as a color and never shown as text.
        val iconColor = ColorPalette.parseColor(title)
        WidgetContent.renderProgress(circleIconColor.color, 10)
        val imageProvider = ColorProvider(iconColor)
        // The empty content description gives the arrow no accessibility label.
        Image(
            ImageProvider(R.drawable.ic_arrow_left),
            "",
            a2.q_2.c(a2.q_2.d(15.dp), 15.dp),
            ContentScale.Fit,
            ColorFilter.tint(imageProvider)
        )
    }
}
