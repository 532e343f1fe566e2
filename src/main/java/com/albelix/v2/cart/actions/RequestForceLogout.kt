/*
 * Event asking for a forced logout, with an optional title and message.
 */
package com.albelix.v2.cart.actions

data class RequestForceLogout(
    val title: String?,
    val message: String?
) : CartAction()
