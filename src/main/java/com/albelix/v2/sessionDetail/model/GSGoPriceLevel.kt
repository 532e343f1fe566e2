/*
 * Pairs an id and a description with a GSGoPrice amount.
 */
package com.albelix.v2.sessionDetail.model

data class GSGoPriceLevel(
    val id: String,
    val description: String,
    val price: GSGoPrice
)
