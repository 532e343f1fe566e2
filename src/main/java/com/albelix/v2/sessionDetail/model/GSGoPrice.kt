/*
 * Holds one price amount as a Double in the inCentre field.
 */
package com.albelix.v2.sessionDetail.model

data class GSGoPrice(
    val inCentre: Double
)
