/*
 * Loading the cart only signals that the action chain completed.
 */
package com.albelix.v2.cart.actions

internal suspend fun CartActionProcessor.loadCartCoroutine() {
    onActionChainCompleted()
}
