/*
 * Retry entry point that runs the same loadPrice as start-up.
 */
package com.albelix.v2.sessionDetail.viewmodel

internal suspend fun SessionDetailsViewModel.loadPriceRetryCoroutine() {
    loadPrice()
}
