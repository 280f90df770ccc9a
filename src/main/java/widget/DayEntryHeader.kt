/*
 * Renders the first three labels of a day entry; a missing position passes null, and labels after
 * the third are not drawn.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope

@Composable
fun RowScope.DayEntryHeader(dayEntry: Pair<Long, List<String>>) {
    WidgetContent.renderLabel(dayEntry.second.getOrNull(0))
    WidgetContent.renderLabel(dayEntry.second.getOrNull(1))
    WidgetContent.renderLabel(dayEntry.second.getOrNull(2))
}
