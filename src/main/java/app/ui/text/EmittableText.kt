/*
 * Represents a text node in the UI tree. Text's update block fills in its text, style, modifier
 * and maxLines, and copy makes a new node that holds the same four values.
 */
package app.ui.text

import app.ui.core.Emittable
import app.ui.core.EmittableBase
import app.ui.core.Modifier2

internal class EmittableText : EmittableBase() {
    override var modifier: Modifier2 = Modifier2

    override fun toString(): String = "EmittableText($text, " +
            "style=$style, " +
            "modifier=$modifier, " +
            "maxLines=$maxLines)"

    override fun copy(): Emittable = EmittableText().copyFrom(this)

    private fun EmittableText.copyFrom(from: EmittableText) = apply {
        this.modifier = from.modifier
        this.text = from.text
        this.style = from.style
        this.maxLines = from.maxLines
    }
}
