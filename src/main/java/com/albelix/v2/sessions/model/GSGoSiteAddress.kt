/*
 * Holds a postal address as seven plain strings, all non-null, so every part must be supplied.
 */
package com.albelix.v2.sessions.model

data class GSGoSiteAddress(
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val townCity: String,
    val region: String,
    val postalCode: String,
    val country: String
)
