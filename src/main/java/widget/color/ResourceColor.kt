package widget.color

import android.content.Context

/**
 * The resolved color depends on the context, but equality below looks only at resId.
 */
class ResourceColor(val resId: Int) : ColorLike {
    // moves the resolved color int into the upper 32 bits of the color value
    override fun resolve(context: Context): Long = ColorResources.getColor(context, resId).toLong() shl 32

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceColor) return false
        return this.resId == other.resId
    }

    override fun hashCode(): Int = resId.hashCode()

    override fun toString(): String = "ResourceColorProvider(resId=$resId)"
}
