/*
 * Stores a latitude and longitude pair as unparsed strings, with no range checking.
 */
package com.albelix.v2.sessions.model

data class GSGoSiteLocation(
    val latitude: String,
    val longitude: String
)
