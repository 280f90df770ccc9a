/*
 * Presents an enum's entries array as a read-only List that also satisfies EnumEntries; lookups
 * use an element's ordinal as its index, then check that the array really holds that element
 * there, so values of another enum with a matching ordinal are rejected.
 */
package app.enums

import java.io.Serializable

/**
 * Read-only list over the entries array of an enum class.
 */
class EnumEntriesList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: Any?): Boolean {
        val index = (element as? Enum<T>)?.ordinal ?: return false
        return entries.getOrNull(index)?.let { it == element } ?: false
    }

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: Any?): Int {
        val index = (element as? Enum<T>)?.ordinal ?: return -1
        return index.takeIf { entries.getOrNull(index) == element } ?: -1
    }

    /**
     * Enum entries are distinct, so the only match is also the last one.
     */
    override fun lastIndexOf(element: Any?): Int = indexOf(element)
}
