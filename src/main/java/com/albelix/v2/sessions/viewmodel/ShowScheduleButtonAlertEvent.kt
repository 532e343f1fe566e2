/*
 * Session event pairing a schedule button with an optional alert title and message.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.mfClass.model.MFEventScheduleButtons

data class ShowScheduleButtonAlertEvent(
    val button: MFEventScheduleButtons,
    val title: String?,
    val message: String?
) : SessionEvent() {

}
