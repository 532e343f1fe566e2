/*
 * Event asking for a licence check, with an optional context id.
 */
package com.albelix.v2.cart.actions

data class RequestLicenseCheck(
    val licence: String,
    val contextId: String?
) : CartAction()
