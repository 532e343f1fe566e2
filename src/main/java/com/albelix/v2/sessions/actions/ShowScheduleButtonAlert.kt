/*
 * Pairs a schedule button with an optional alert title and message.
 */
package com.albelix.v2.sessions.actions

import com.albelix.mfClass.model.MFEventScheduleButtons

data class ShowScheduleButtonAlert(
    val button: MFEventScheduleButtons,
    val title: String?,
    val message: String?
): SessionActionDefaults()
