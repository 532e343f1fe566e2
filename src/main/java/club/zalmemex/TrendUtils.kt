package club.zalmemex

import app.occupancy.DayItem
import app.occupancy.OccupancySlot
import app.occupancy.localizedLabel
import java.util.Locale

// ─── Trend helpers ──────────────────────────────────────────────────────────
// Days are matched case-insensitively against the enum name and the English label.

fun matchesDay(day: OccupancyTrendDayDto, uiDay: DayItem): Boolean {
    // A null day name never matches. Surrounding whitespace is ignored.
    val label = day.day?.trim() ?: return false
    return label.equals(uiDay.localizedLabel(Locale.ENGLISH), ignoreCase = true) ||
            label.equals(uiDay.name, ignoreCase = true)
}

/**
 * The first matching row wins, so later duplicate entries for a day are ignored.
 */
fun OccupancyTrendResponse.dayRowForUiDay(uiDay: DayItem): OccupancyTrendDayDto? =
    days?.firstOrNull { matchesDay(it, uiDay) }

/**
 * Maps a day name to its DayItem by enum name, then by English label.
 * Input is trimmed and case-insensitive.
 */
fun dayNameToDayOfWeek(name: String?): DayItem? {
    val n = name?.trim() ?: return null
    // The enum name is tried before the English label, so a string matching both resolves by name.
    return DayItem.entries.firstOrNull { it.name.equals(n, ignoreCase = true) }
        ?: DayItem.entries.firstOrNull { it.localizedLabel(Locale.ENGLISH).equals(n, ignoreCase = true) }
}

/** First day listed in the response. */
fun OccupancyTrendResponse.firstListedDay(): DayItem? {
    val d = days?.firstOrNull() ?: return null
    return dayNameToDayOfWeek(d.day)
}

/**
 * "Today" day from backend flags (if present).
 * If server doesn't mark any day with isToday=true, this returns null.
 */
fun OccupancyTrendResponse.serverTodayDay(): DayItem? {
    val todayName = days?.firstOrNull { it.isToday == true }?.day
    return dayNameToDayOfWeek(todayName)
}

/**
 * Live hour:
 * 1) Use today's day if flagged
 * 2) Else use first listed day (fallback)
 * 3) Find hour item where type == "live" / "current"
 * 4) Else fallback to 0
 * The result is clamped to 0..23.
 */
fun OccupancyTrendResponse.serverLiveHour(): Int {
    // With no day flagged today, the first listed day is used. A null or empty list gives hour 0.
    val todayDay = days?.firstOrNull { it.isToday == true } ?: days?.firstOrNull()
    val h = todayDay?.hours

    val live = h?.firstOrNull {
        val type = it.type?.trim()?.lowercase()
        type == "live" || type == "current"
    }
    // For example, a live hour of 27 becomes 23 and -1 becomes 0.
    return (live?.hour ?: 0).coerceIn(0, 23)
}

/**
 * Slot builder:
 * - Returns 24 slots, or null when the day isn't listed
 * - Fills missing hours with a count of 0 and no type
 * - Skips hour indexes outside 0..23
 * - Handles missing "hours" by returning 24 empty slots
 */
fun OccupancyTrendResponse.slotsForUiDay(uiDay: DayItem): List<OccupancySlot>? {
    val dayRow = days?.firstOrNull { matchesDay(it, uiDay) } ?: return null
    val hours = dayRow.hours ?: return List(24) { h -> OccupancySlot(h, 0, null) }

    val countByHour = IntArray(24) { 0 }
    val typeByHour = Array<String?>(24) { null }

    // If an hour appears twice, the later count wins. A later null type keeps the earlier type.
    hours.forEach { hItem ->
        val h = hItem.hour ?: return@forEach
        if (h < 0 || h >= 24) return@forEach
        countByHour[h] = (hItem.count ?: 0)
        hItem.type?.let { typeByHour[h] = it }
    }

    return (0..23).map { h ->
        OccupancySlot(
            hour = h,
            occupants = countByHour[h],
            hourTypeFromApi = typeByHour[h]
        )
    }
}
