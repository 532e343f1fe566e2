/*
 * Emits an OpenAppLink event only for a URL the view model may open.
 */
package com.albelix.v2.appointments.viewmodel

import android.net.Uri
import com.albelix.utils.AppUtils

internal suspend fun AppointmentDetailViewModel.validateUrlCoroutine(url: String?) {
    // The URL is accepted if it is non-blank and AppUtils accepts it, or if it has any scheme.
    // Otherwise nothing is emitted.
    val canOpen = !url.isNullOrBlank() && (
        AppUtils.isAppUrl(url) ||
            AppUtils.isTrustedHost(url) ||
            !Uri.parse(url).scheme.isNullOrBlank()
        )
    if (canOpen) {
        _scheduleUiEvents.emit(
            OpenAppLink(url = url, fromLicenseCheck = false),
        )
    }
}
