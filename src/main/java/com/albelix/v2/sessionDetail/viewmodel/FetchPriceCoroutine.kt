/*
 * Fetches the price for the given slot, else the session's own slot.
 */
package com.albelix.v2.sessionDetail.viewmodel

internal suspend fun SessionDetailsViewModel.fetchPriceCoroutine(slotReference: String?) {
    val slot = slotReference ?: _ui.value.session.slotReference
    fetchPrice(slot)
}
