package com.albelix.v2.appointments.viewmodel

/** Emits an [OpenAppLink] event if the URL can be navigated to. */
internal suspend fun AppointmentBookingViewModel.emitOpenAppLinkIfLicensed(url: String) {
    // A URL that fails this check is dropped silently, with no event and no error.
    if (isNavigableUri(url)) {
        _bookingUiEvents.emit(OpenAppLink(url, fromLicenseCheck = true))
    }
}
