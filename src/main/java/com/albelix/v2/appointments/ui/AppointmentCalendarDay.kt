/*
 * Immutable calendar-day value that satisfies the shared sessions day protocol, so appointment
 * calendars can reuse it.
 */
package com.albelix.v2.appointments.ui

import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol

data class AppointmentCalendarDay(
    override val id: Int,
    override val day: String,
    override val dayOfWeek: String,
    override val hasEvents: Boolean
) : MFACalendarDayDataProtocol
