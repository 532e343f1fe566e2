/*
 * A flat price record: a Double amount with currency and user-type strings.
 */
package com.albelix.v2.sessionDetail.model

data class SessionPriceModel(
    val price: Double,
    val currency: String,
    val userType: String
)
