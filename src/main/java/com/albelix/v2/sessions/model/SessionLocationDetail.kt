/*
 * Pairs a location id with its name; data class equality compares both fields.
 */
package com.albelix.v2.sessions.model

data class SessionLocationDetail(
    val locationId: String,
    val locationName: String
)
