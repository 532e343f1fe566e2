/*
 * Session event carrying an optional title and message for a forced logout.
 */
package com.albelix.v2.sessions.viewmodel

data class ForceLogoutEvent(val title: String?, val message: String?) : SessionEvent() {
}
