/*
 * Session event with a title, message and AlertStatus for an info alert.
 */
package com.albelix.v2.sessions.viewmodel

import app.alert.style.AlertStatus

data class ShowInfoMessageEvent(val title: String, val message: String, val type: AlertStatus) : SessionEvent() {
}
