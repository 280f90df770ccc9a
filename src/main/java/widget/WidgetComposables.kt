/*
 * Holds a shared row composable that draws nothing when it is invoked in a RowScope.
 */
package widget

import androidx.compose.runtime.Composable
import app.sizing.RowScope

object WidgetComposables {
    object WidgetRowContent {
        val instance: @Composable RowScope.() -> Unit = {}
    }

    val rowComposable = WidgetRowContent.instance
}
