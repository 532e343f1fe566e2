/*
 * Immutable value carrying a licence string and an optional context id.
 */
package com.albelix.v2.sessions.actions

data class RequestLicenseCheck(
    val licence: String,
    val contextId: String?,
) : SessionActionDefaults()
