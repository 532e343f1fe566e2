/*
 * Emits the NoOpAction event and does nothing else.
 */
package com.albelix.v2.sessions.actions

internal suspend fun ScheduleButtonActionHandler.SingletonEventContinuation() {
    emitEvent(MFEventsActionEvent.NoOpAction)
}
