/*
 * Session event requesting navigation to one session's detail by id.
 */
package com.albelix.v2.sessions.viewmodel

data class NavigateToDetailEvent(val sessionId: String) : SessionEvent() {
}
