/*
 * Holds the result fields of a payment flow, each of which may be null.
 */
package com.albelix.v2.sessions.actions

data class PaymentFlowResultPayload(
    val type: String?,
    val url: String?,
    val expression: String?,
    val ssoTemplate: String?,
    val paymentMeta: String?
)
