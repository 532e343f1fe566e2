/*
 * Immutable month value that groups days under an id and a month label for calendar code written
 * against the shared sessions protocol.
 */
package com.albelix.v2.appointments.ui

import com.albelix.v2.sessions.model.MFACalendarDataProtocol
import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol

data class AppointmentCalendarMonth(
    override val id: Int,
    override val month: String,
    override val days: List<MFACalendarDayDataProtocol>
) : MFACalendarDataProtocol
