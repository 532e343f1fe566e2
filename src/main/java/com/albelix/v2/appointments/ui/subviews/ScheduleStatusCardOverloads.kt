package com.albelix.v2.appointments.ui.subviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.appointment.AppointmentBookingStatus

/**
 * The expandable schedule card under the argument names of the detail screens: [durationMinutes]
 * is the card title, [weekday] its subtitle, [statusMessage] the expandable details and
 * [leaderName] the leader line. The status label shows [badgeLabel] styled by [badgeType] when
 * given, else [statusLabel] or the booking status. The card starts expanded.
 */
@Composable
fun ExpandableScheduleStatusCard(
    formattedTimeRange: String,
    durationMinutes: String?,
    dateLine: String,
    weekday: String?,
    statusMessage: String? = null,
    leaderName: String? = null,
    bookingStatus: AppointmentBookingStatus,
    statusLabel: String? = null,
    badgeLabel: String? = null,
    badgeType: String? = null,
) {
    // Default bits: modifier (0x20), action (0x80) and expanded (0x100) take the card's defaults.
    ExpandableScheduleStatusCard(
        formattedTimeRange,
        durationMinutes,
        dateLine,
        weekday,
        statusMessage,
        null,
        leaderName,
        null,
        true,
        bookingStatus,
        statusLabel,
        badgeLabel,
        badgeType,
        currentComposer,
        0,
        0,
        0x1A0,
    )
}
