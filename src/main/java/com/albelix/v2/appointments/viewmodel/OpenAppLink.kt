package com.albelix.v2.appointments.viewmodel

/** Asks the host to open the given link. */
data class OpenAppLink(
    val url: String,
    val fromLicenseCheck: Boolean,
) : AppointmentBookingViewModel.BookingUiEvent(), AppointmentsViewContract
