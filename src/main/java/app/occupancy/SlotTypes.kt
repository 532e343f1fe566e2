/*
 * Classifies a slot as historical, current or predicted. It prefers the API's hour type and
 * otherwise compares the slot's day and hour with now. It also names weekdays.
 */
package app.occupancy

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

fun OccupancySlot.resolvedSlotType(versusCalendarToday: CalendarDayPosition, currentHour: Int): SlotType {
    // Trimming and lowercasing let " Live " match. Unknown or null types fall back to slotType.
    val raw = hourTypeFromApi?.trim()?.lowercase()
    return when (raw) {
        "live", "current" -> SlotType.CURRENT
        "predicted" -> SlotType.PREDICTED
        "historical" -> SlotType.HISTORICAL
        else -> slotType(versusCalendarToday, currentHour)
    }
}

fun OccupancySlot.slotType(versusCalendarToday: CalendarDayPosition, currentHour: Int): SlotType {
    return when (versusCalendarToday) {
        CalendarDayPosition.BEFORE_TODAY -> SlotType.HISTORICAL
        CalendarDayPosition.AFTER_TODAY -> SlotType.PREDICTED
        CalendarDayPosition.TODAY -> when {
            // On today with currentHour 14, hour 13 is historical, 14 current and 15 predicted.
            hour < currentHour -> SlotType.HISTORICAL
            hour == currentHour -> SlotType.CURRENT
            else -> SlotType.PREDICTED
        }
    }
}

/**
 * Ordinal 0 maps to MONDAY. A constant past ordinal 6 makes DayOfWeek.of throw.
 */
fun DayItem.localizedLabel(locale: Locale): String =
    DayOfWeek.of(ordinal + 1)
        .getDisplayName(TextStyle.FULL, locale)
