/*
 * Color source that ignores the context and returns the fixed Long it was built with.
 */
package widget.color

import android.content.Context

class FixedColor(color: Long) : ColorLike {
    private val color = color

    override fun resolve(context: Context) = color

    /**
     * Two instances are equal when their stored color values match, which agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedColor) return false
        return this.color == other.color
    }

    override fun hashCode(): Int = color.hashCode()

    override fun toString(): String = "FixedColorProvider(color=${z.a_2.e(color)})"
}
