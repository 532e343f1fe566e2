package com.albelix.v2.appointments.viewmodel

/** Emits an [OpenAppLink] event if the URL can be navigated to. */
internal suspend fun AppointmentBookingViewModel.emitOpenAppLinkOnce(url: String) {
    // Emits only for navigable URLs, flagged as coming from a licence check.
    if (isNavigableUri(url)) {
        _bookingUiEvents.emit(
            OpenAppLink(url, fromLicenseCheck = true),
        )
    }
}
