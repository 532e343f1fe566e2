/*
 * Payment status result: optional title, message and app link, plus a reload flag.
 */
package com.albelix.v2.sessions.actions

data class PaymentStatusOutcome(
    val title: String?,
    val message: String?,
    val reload: Boolean,
    val appLink: String?
)
