/*
 * Session event carrying a URL to open and a flag for licence-check origin.
 */
package com.albelix.v2.sessions.viewmodel

data class OpenAppLinkEvent(val url: String, val fromLicenseCheck: Boolean) : SessionEvent() {
}
