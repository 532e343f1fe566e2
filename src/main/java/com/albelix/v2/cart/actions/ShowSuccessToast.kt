/*
 * Event that shows a short success message to the user.
 */
package com.albelix.v2.cart.actions

data class ShowSuccessToast(
    val message: String
) : CartAction()
