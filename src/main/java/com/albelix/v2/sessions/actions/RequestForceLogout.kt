/*
 * Immutable value holding the optional title and message for a forced logout.
 */
package com.albelix.v2.sessions.actions

data class RequestForceLogout(
    val title: String?,
    val message: String?
) : SessionActionDefaults()
