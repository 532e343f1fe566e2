/*
 * Pairs a telephone number with an email address, both required non-null strings.
 */
package com.albelix.v2.sessions.model

data class GSGoSiteContact(
    val telephone: String,
    val email: String
)
