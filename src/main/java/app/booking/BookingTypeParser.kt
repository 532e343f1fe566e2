/*
 * Turns a raw string into the matching BookingType, or null when none matches.
 */
package app.booking

import java.util.Locale

internal class BookingTypeParser {

    fun from(raw: String?): BookingType? {
        val normalizedRaw = raw?.trim()?.takeIf { it.isNotEmpty() } ?: return null

        // Trimmed input is uppercased with Locale.ROOT before comparing to each apiValue.
        return BookingType.entries.firstOrNull { it.apiValue == normalizedRaw.uppercase(Locale.ROOT) }
    }
}
