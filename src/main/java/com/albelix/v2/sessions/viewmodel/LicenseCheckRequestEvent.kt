/*
 * Session event carrying a licence string and an optional context id.
 */
package com.albelix.v2.sessions.viewmodel

data class LicenseCheckRequestEvent(
    val licence: String,
    val contextId: String?
) : SessionEvent() {
}
