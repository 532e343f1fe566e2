/*
 * Requests opening the URL as an app link without external navigation.
 */
package com.albelix.v2.sessions.actions

internal suspend fun ScheduleButtonActionHandler.OpenUrlContinuation(
    url: String
) {
    emitEvent(MFEventsActionEvent.OpenAppLink(url, allowExternalNavigation = false))
}
