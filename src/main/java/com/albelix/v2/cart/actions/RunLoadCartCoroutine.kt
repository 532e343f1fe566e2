/*
 * Same as loadCartCoroutine: it only calls onActionChainCompleted.
 */
package com.albelix.v2.cart.actions

internal suspend fun CartActionProcessor.runLoadCartCoroutine() {
    onActionChainCompleted()
}
