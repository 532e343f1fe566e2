/*
 * Session event carrying the text for a success toast.
 */
package com.albelix.v2.sessions.viewmodel

data class ShowSuccessToastEvent(val message: String) : SessionEvent() {
}
