/*
 * Refreshes only the cart count, then emits CartRefreshEvent to listeners.
 */
package com.albelix.v2.cart.actions

internal suspend fun CartActionProcessor.clearCartRefreshCoroutine() {
    refreshCartCountOnly()
    emitEvent(CartRefreshEvent)
}
