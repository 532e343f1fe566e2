/*
 * Start-up entry point that delegates straight to loadPrice.
 */
package com.albelix.v2.sessionDetail.viewmodel

internal suspend fun SessionDetailsViewModel.loadPriceOnStartCoroutine() {
    loadPrice()
}
