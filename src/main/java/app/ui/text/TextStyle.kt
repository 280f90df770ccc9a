/*
 * Holds the visual attributes of a text node and compares by value over all five of them, so two
 * styles built from equal arguments are equal and hash alike.
 */
package app.ui.text

import app.ui.color.ColorBox
import widget.color.ColorLike

class TextStyle(
    val color: ColorLike = TextDefaults.defaultColor,
    val fontSize: ColorBox? = null,
    val fontWeight: FontWeight? = null,
    val textAlign: TextAlign? = null,
    val textDecoration: TextDecoration? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false
        if (color != other.color) return false
        if (fontSize != other.fontSize) return false
        if (fontWeight != other.fontWeight) return false
        if (textDecoration != other.textDecoration) return false
        if (textAlign != other.textAlign) return false
        return true
    }

    /**
     * Folds the fields in a fixed order with the factor 31, counting null as 0. The two empty
     * slots still multiply, so with only color set the result is color.hashCode() times 31 to the
     * sixth power (887503681), wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (fontSize?.hashCode() ?: 0)
        result = 31 * result + (fontWeight?.hashCode() ?: 0)
        // font style slot, never set
        result = 31 * result
        result = 31 * result + (textDecoration?.hashCode() ?: 0)
        result = 31 * result + (textAlign?.hashCode() ?: 0)
        // font family slot, never set
        result = 31 * result
        return result
    }

    override fun toString(): String = "TextStyle(color=$color, " +
            "fontSize=$fontSize, " +
            "fontWeight=$fontWeight, " +
            "fontStyle=null, " +
            "textDecoration=$textDecoration, " +
            "textAlign=$textAlign, " +
            "fontFamily=null)"
}
