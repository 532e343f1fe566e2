/*
 * Delegates payment cancellation handling entirely to onPaymentCancelled.
 */
package com.albelix.v2.sessions.actions

internal suspend fun ScheduleButtonActionHandler.ThirdStepContinuation() {
    onPaymentCancelled()
}
