package com.albelix.v2.appointments.ui

import com.albelix.v2.appointments.viewmodel.AppointmentScheduleApiError

/** The alert a schedule API error raises on the detail screen: the error itself (its message is shown). */
typealias AlertData = AppointmentScheduleApiError
