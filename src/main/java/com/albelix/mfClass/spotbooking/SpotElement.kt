/*
 * Combines an optional spot style and an optional grid position into one cell, giving display
 * values with fallbacks: white background, black text and border, zero border width and corner
 * radius, and empty id, label and icon.
 */
package com.albelix.mfClass.spotbooking

data class SpotElement(
    val spotType: SpotType?,
    val matrix: SpotMatrix?
) {
    val selectable: Boolean get() = spotType?.selectable ?: false
    val spotId: String get() = matrix?.id ?: ""
    val label: String get() = matrix?.label ?: ""
    val iconUrl: String get() = spotType?.icon ?: ""
    val hasIcon: Boolean get() = !spotType?.icon.isNullOrBlank()
    val bgColorHex: String get() = spotType?.bgColor ?: "#FFFFFF"
    val foregroundColorHex: String get() = spotType?.foregroundColor ?: "#000000"
    val borderColorHex: String get() = spotType?.borderColor ?: "#000000" // Default to black
    /**
     * A missing or non-numeric border string gives 0f, so "2.5" yields 2.5f but "2px" yields 0f.
     */
    val borderWidth: Float get() = spotType?.border?.toFloatOrNull() ?: 0f
    val cornerRadius: Float get() = spotType?.cornerRadius?.toFloatOrNull() ?: 0f
    /**
     * True only when both parts are null.
     */
    val isEmpty: Boolean get() = spotType == null && matrix == null

    companion object
}
