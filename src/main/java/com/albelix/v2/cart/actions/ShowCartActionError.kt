/*
 * Event that shows a titled error for a failed cart action.
 */
package com.albelix.v2.cart.actions

data class ShowCartActionError(
    val title: String,
    val message: String
) : CartAction()
