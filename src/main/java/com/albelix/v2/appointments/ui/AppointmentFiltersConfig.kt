package com.albelix.v2.appointments.ui

import app.appointment.AppointmentTypeItem as AppointmentType

/**
 * Parsed `filters` of a module.
 *
 * @param numberOfDays Number of days of slots to load (default 1).
 * @param preselectedService Service preselected when the service filter is applied.
 */
data class AppointmentFiltersConfig(
    val numberOfDays: Int = 1,
    val preselectedService: AppointmentType? = null,
)
