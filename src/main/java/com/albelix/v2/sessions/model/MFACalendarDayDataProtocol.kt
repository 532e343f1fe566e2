/*
 * Read-only contract for one calendar day, with text fields for display.
 */
package com.albelix.v2.sessions.model

/**
 * One calendar day; getHasEvents lets a view flag days with sessions.
 */
interface MFACalendarDayDataProtocol {
    val day: String

    val dayOfWeek: String

    val hasEvents: Boolean

    val id: Int
}
