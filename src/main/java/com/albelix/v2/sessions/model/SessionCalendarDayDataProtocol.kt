/*
 * Extends the day contract so that a calendar day can also list its sessions.
 */
package com.albelix.v2.sessions.model

/**
 * A calendar day that also carries its session list items, never null.
 */
interface SessionCalendarDayDataProtocol : MFACalendarDayDataProtocol {
    val sessions: List<SessionListItemPresentable>
}
