/*
 * Saving the cart only invalidates the sessions cache.
 */
package com.albelix.v2.cart.actions

internal suspend fun CartActionProcessor.saveCartCoroutine() {
    onSessionsCacheInvalidated()
}
