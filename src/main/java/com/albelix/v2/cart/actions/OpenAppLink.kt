/*
 * Event asking the receiver to open a URL outside the cart.
 */
package com.albelix.v2.cart.actions

data class OpenAppLink(
    val url: String,
    val fromLicenseCheck: Boolean
) : CartAction()
