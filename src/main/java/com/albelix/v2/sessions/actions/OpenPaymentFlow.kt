/*
 * Side effect that hands a payment-bearing API response to the payment screen.
 */
package com.albelix.v2.sessions.actions

import app.network.DynamicPathRequest

data class OpenPaymentFlow(val response: DynamicPathRequest) : SideEffect()
