/*
 * One calendar day with its sessions; hasEvents is passed separately and defaults to false even
 * when sessions is non-empty.
 */
package com.albelix.v2.sessions.model

data class SessionCalendarDayDataModel(
    override val id           : Int,
    override val day          : String,
    override val dayOfWeek    : String,
    override val hasEvents    : Boolean = false,
    override val sessions     : List<SessionListItemPresentable>
) : SessionCalendarDayDataProtocol
