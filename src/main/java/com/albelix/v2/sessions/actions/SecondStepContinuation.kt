/*
 * Reports the action as failed by delegating to onActionFailed.
 */
package com.albelix.v2.sessions.actions

internal suspend fun ScheduleButtonActionHandler.SecondStepContinuation() {
    onActionFailed()
}
