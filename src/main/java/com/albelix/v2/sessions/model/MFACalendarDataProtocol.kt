/*
 * Read-only contract for one month: an id, the month's label and its days.
 */
package com.albelix.v2.sessions.model

/**
 * A month of calendar data with its list of days, never null.
 */
interface MFACalendarDataProtocol {
    val days: List<MFACalendarDayDataProtocol>

    val id: Int

    val month: String
}
