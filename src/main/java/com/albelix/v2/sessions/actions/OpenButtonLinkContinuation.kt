/*
 * Opens the button's own linkUrl as an app link, with external navigation disallowed.
 */
package com.albelix.v2.sessions.actions

import com.albelix.mfClass.model.MFEventScheduleButtons

internal suspend fun ScheduleButtonActionHandler.OpenButtonLinkContinuation(
    button: MFEventScheduleButtons
) {
    emitEvent(MFEventsActionEvent.OpenAppLink(button.linkUrl, allowExternalNavigation = false))
}
