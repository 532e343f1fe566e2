/*
 * Reloading delegates entirely to reloadCartAfterPayment.
 */
package com.albelix.v2.cart.actions

internal suspend fun CartActionProcessor.reloadCartCoroutine() {
    reloadCartAfterPayment()
}
