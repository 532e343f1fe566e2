/*
 * Emits an app-link event allowing external navigation, only if isLaunchableUrl accepts the URL.
 */
package com.albelix.v2.sessions.actions

internal suspend fun ScheduleButtonActionHandler.ConditionalOpenUrlContinuation(
    url: String
) {
    if (isLaunchableUrl(url)) {
        emitEvent(MFEventsActionEvent.OpenAppLink(url, allowExternalNavigation = true))
    }
}
