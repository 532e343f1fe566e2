/*
 * A SessionDetailDefaults value that ties a schedule button to an alert with an optional title and
 * message.
 */
package com.albelix.v2.sessionDetail.viewmodel

import com.albelix.mfClass.model.MFEventScheduleButtons

data class ShowScheduleButtonAlert(
    val button: MFEventScheduleButtons,
    val title: String?,
    val message: String?,
) : SessionDetailDefaults()
