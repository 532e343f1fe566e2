/*
 * Event that hands a dynamic-path request to the payment flow.
 */
package com.albelix.v2.cart.actions

import app.network.DynamicPathRequest

data class OpenPaymentFlow(
    val response: DynamicPathRequest,
) : CartAction()
