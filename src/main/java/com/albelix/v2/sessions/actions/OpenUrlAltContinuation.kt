/*
 * Emits an app-link event for the URL, keeping navigation internal.
 */
package com.albelix.v2.sessions.actions

internal suspend fun ScheduleButtonActionHandler.OpenUrlAltContinuation(
    url: String
) {
    emitEvent(MFEventsActionEvent.OpenAppLink(url, allowExternalNavigation = false))
}
