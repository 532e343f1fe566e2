/*
 * Holds a spot grid decoded from JSON, with counts and sizes stored as strings and converted on
 * read, any unparsable value becoming zero. buildSpotElements places matrix entries into a
 * row-major list of rows times columns slots, each entry using the type definition found under its
 * type key.
 */
package com.albelix.mfClass.spotbooking

import com.google.gson.annotations.SerializedName

data class SpotData(
    val id: String? = null,
    val eventId: String? = null,
    val title: String? = null,
    val rows: String,
    val columns: String,
    val buttons: List<SpotButtonData> = emptyList(),
    @SerializedName("type")
    val types: Map<String, SpotType> = emptyMap(),
    val style: SpotStyle,
    val matrix: List<SpotMatrix> = emptyList(),
    val viewOnly: Boolean? = null,
    val selectedSpot: String? = null,
) {
    fun buildSpotElements(): List<SpotElement> {
        val count = totalCount
        // Slots with no matrix entry keep an empty element.
        val items = MutableList(count) { SpotElementFactory().empty() }
        val cols = noOfColumns

        matrix.forEach { m ->
            val def = types[m.type]
            val element = SpotElement(def, m)
            val row = m.row.toIntOrNull() ?: 0
            val col = m.column.toIntOrNull() ?: 0
            // With 3 columns, row 1 column 2 lands at index 5; entries outside the grid are
            // dropped, and a later entry at the same index replaces an earlier one.
            val index = row * cols + col
            if (index in items.indices) {
                items[index] = element
            }
        }
        return items
    }

    val noOfRows: Int
        get() = rows.toIntOrNull() ?: 0

    val noOfColumns: Int
        get() = columns.toIntOrNull() ?: 0

    val totalCount: Int
        get() = noOfRows * noOfColumns

    val itemPadding: Double
        get() = (style.padding ?: "0").toDoubleOrNull() ?: 0.0

    val itemWidth: Double
        get() = style.width.toDoubleOrNull() ?: 0.0

    val itemHeight: Double
        get() = style.height.toDoubleOrNull() ?: 0.0
}
