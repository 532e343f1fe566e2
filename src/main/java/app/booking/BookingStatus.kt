/*
 * Subclasses supply a booking status's label, text and background colours and an optional border
 * colour; the two functions just return the matching properties.
 */
package app.booking

abstract class BookingStatus {
    abstract val backgroundColor: Int

    abstract val label: String

    abstract val textColor: Int

    /**
     * Colours are plain ints, but the border colour may be null.
     */
    abstract val borderColor: Int?

    /** Function form of [backgroundColor]. */
    fun backgroundColor(): Int = backgroundColor

    /** Function form of [textColor]. */
    fun textColor(): Int = textColor
}
