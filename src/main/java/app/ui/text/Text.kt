/*
 * Emits an EmittableText node through Applier. On recomposition, set reapplies only those of text,
 * modifier, style and maxLines that changed since the last pass.
 */
package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import app.ui.core.Applier
import app.ui.core.Modifier2

@Composable
fun Text(
    text: String,
    modifier: Modifier2 = Modifier2,
    style: TextStyle = TextDefaults.defaultTextStyle,
    maxLines: Int = Int.MAX_VALUE,
) {
    ComposeNode<EmittableText, Applier>(
        factory = ::EmittableText,
        update = {
            set(text) { this.text = it }
            set(modifier) { this.modifier = it }
            set(style) { this.style = it }
            set(maxLines) { this.maxLines = it }
        },
    )
}
