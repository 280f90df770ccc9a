/*
 * Composable wrapper that draws a divider for the stored title.
 */
package widget

import androidx.compose.runtime.Composable

class HeaderLambda(private val title: String) {
    @Composable
    operator fun invoke() {
        WidgetContent.renderDivider(title)
    }
}
