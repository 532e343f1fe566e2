package com.albelix.v2.raldelor.ui

import com.albelix.v2.sessions.model.MFACalendarDataProtocol
import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol

/**
 * One month of the calendar; days can hold any MFACalendarDayDataProtocol value, not only
 * WelvaNorCalendarDay.
 */
data class WelvaNorCalendarMonth(
    override val id: Int,
    override val month: String,
    override val days: List<MFACalendarDayDataProtocol>
) : MFACalendarDataProtocol
