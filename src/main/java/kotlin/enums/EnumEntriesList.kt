/*
 * Wraps an enum's constants array as a read-only list. contains and indexOf treat each constant's
 * ordinal as its index, so they run in constant time, but only if the array is in declaration
 * order.
 */
package kotlin.enums

import java.io.Serializable
import kotlin.collections.AbstractList

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: E): Boolean {
        // O(1) implementation based on the natural order of enum constants
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val index = element.ordinal
        // The identity check returns -1 when the slot at that ordinal is missing or holds another
        // constant.
        return index.takeIf { entries.getOrNull(it) === element } ?: -1
    }

    override fun lastIndexOf(element: E): Int {
        // Each constant appears once, so its last index equals its first.
        return indexOf(element)
    }
}
