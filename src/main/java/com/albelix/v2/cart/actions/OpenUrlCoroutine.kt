/*
 * Emits an event opening the URL as an app link outside a licence check.
 */
package com.albelix.v2.cart.actions

private class OpenUrlCoroutine(
    private val processor: CartActionProcessor,
    private val url: String
) {
    suspend fun execute() {
        processor.emitEvent(OpenAppLinkAction(url = url, fromLicenseCheck = false))
    }
}
