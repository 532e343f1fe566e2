/*
 * A SessionDetailDefaults value with an optional title and message for a forced logout.
 */
package com.albelix.v2.sessionDetail.viewmodel

data class RequestForceLogout(
    val title: String?,
    val message: String?,
) : SessionDetailDefaults()
