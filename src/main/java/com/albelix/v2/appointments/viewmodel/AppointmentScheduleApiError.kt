/*
 * Holds the text of an error reported by the appointment schedule API.
 */
package com.albelix.v2.appointments.viewmodel

data class AppointmentScheduleApiError(
    val message: String,
)
