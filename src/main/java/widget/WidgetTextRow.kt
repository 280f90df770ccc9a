/*
 * Lambda that renders text through renderLabel and sets the lowest bit of the stored changed
 * flags.
 */
package widget

import androidx.compose.runtime.Composer

class WidgetTextRow(
    private val widgetContent: WidgetContent,
    private val text: String?,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        widgetContent.renderLabel(changed or 1, p1, text)
    }
}
