/*
 * Supplies the fixed black color and the default style used by Text.
 */
package app.ui.text

import widget.color.FixedColor

object TextDefaults {
    val defaultColor = FixedColor(widget.graphics.Color.Black)
    val defaultTextStyle = TextStyle(defaultColor)
}
