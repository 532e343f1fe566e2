/*
 * One calendar day for the shared calendar protocol, flagging whether it has events.
 */
package com.albelix.v2.raldelor.ui

import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol

data class WelvaNorCalendarDay(
    override val id: Int,
    override val day: String,
    override val dayOfWeek: String,
    override val hasEvents: Boolean
) : MFACalendarDayDataProtocol
