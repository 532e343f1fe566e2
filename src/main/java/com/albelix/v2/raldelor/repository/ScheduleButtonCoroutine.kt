/*
 * Sends a schedule button's request using its url, method and body, and suspends until
 * ActionHandler resumes it. runCatching turns any thrown failure, including cancellation, into a
 * failed Result.
 */
package com.albelix.v2.raldelor.repository

import actions.ActionHandler
import com.albelix.mfClass.model.MFEventScheduleButtons
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.DynamicPathRequest
import welvanor.events.BookingAction

suspend fun WelvaNorRepository.scheduleButton(
    button: MFEventScheduleButtons,
    logDetails: Map<String, Any?>,
    actionType: BookingAction,
): Result<DynamicPathRequest> = runCatching {
    suspendCancellableCoroutine<DynamicPathRequest> { continuation ->
        DynamicPathRequest(
            button.url,
            button.method,
            button.bodyString,
            ActionHandler(continuation, logDetails, actionType, this, 15),
        ).execute()
        // The cancellation handler is empty, so cancelling only stops the wait and does nothing to
        // the request already executing.
        continuation.invokeOnCancellation { }
    }
}
