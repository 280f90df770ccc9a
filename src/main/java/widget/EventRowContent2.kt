/*
 * Draws one widget event row: an empty bold, end-aligned Text sized by index, then a 15dp arrow
 * icon. The icon points down or up depending on whether the event is selected, and its tint comes
 * from the title.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne

class EventRowContent2(
    val index: Int,
    val selectedIds: List<Long>,
    val event: AppWidgetEventOne,
    val title: String
) {
    @Composable
    operator fun invoke() {
        // index must be within ColorPalette.fontSizes, or the lookup throws.
        val style = TextStyle(fontSize = ColorPalette.fontSizes[index], fontWeight = FontWeight.Bold, textAlign = TextAlign.End)
        // The text is empty, so only its style and modifier affect the row.
        Text("", GlanceModifier.fillMaxHeight().padding(vertical = 1.dp), style)
        val id = event.id
        // For example, with selectedIds [3, 7], an event with id 7 gets ic_arrow_down and one with
        // id 4 gets ic_arrow_up.
        val iconRes = if (selectedIds.contains(id)) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up
        // The content description is empty. The tint comes from ColorPalette.colorOf(title), not
        // from the event, so rows with the same title share a colour.
        Image(
            ImageProvider(iconRes),
            "",
            GlanceModifier.size(15.dp),
            ContentScale.Fit,
            ColorFilter.tint(ColorProvider(ColorPalette.colorOf(title)))
        )
    }
}
