package com.albelix.v2.cart.actions

import android.net.Uri

/**
 * Emits nothing for a null, blank or scheme-less URL.
 */
internal suspend fun CartActionProcessor.validateCheckoutUrlCoroutine(url: String?) {
    // A URL is usable when it is a web URL, a deep link, or at least carries a scheme
    val isValid = !url.isNullOrBlank() &&
        (com.albelix.utils.AppUtils.isWebUrl(url) || com.albelix.utils.AppUtils.isDeepLink(url) ||
            !Uri.parse(url).scheme.isNullOrBlank())

    // Only a usable URL is opened; invalid ones are dropped silently.
    if (isValid) {
        emitEvent(OpenAppLinkAction(url, fromLicenseCheck = true))
    }
}
