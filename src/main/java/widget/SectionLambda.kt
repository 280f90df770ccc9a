/*
 * Composable wrapper that draws the stored title as a label.
 */
package widget

import androidx.compose.runtime.Composable

class SectionLambda(private val title: String) {
    @Composable
    operator fun invoke() {
        WidgetContent.renderLabel(title)
    }
}
