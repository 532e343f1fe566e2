/*
 * Pairs a schedule button with an optional title and message for confirmation.
 */
package com.albelix.v2.appointments.viewmodel

import com.albelix.mfClass.model.MFEventScheduleButtons

data class AppointmentBookingConfirmAlert(
    val button: MFEventScheduleButtons,
    val title: String?,
    val message: String?,
)
