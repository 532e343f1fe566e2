/*
 * Ends the action chain by delegating straight to onActionChainCompleted.
 */
package com.albelix.v2.sessions.actions

internal suspend fun ScheduleButtonActionHandler.FirstStepContinuation() {
    onActionChainCompleted()
}
