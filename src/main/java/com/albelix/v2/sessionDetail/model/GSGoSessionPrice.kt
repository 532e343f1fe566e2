/*
 * Groups an optional member level, remaining usages, currency and a list of levels.
 */
package com.albelix.v2.sessionDetail.model

data class GSGoSessionPrice(
    val memberPriceLevel: GSGoPriceLevel?,
    val usagesRemaining: Int,
    val currency: String,
    val priceLevels: List<GSGoPriceLevel>
)
