/*
 * Sends the HTTP call a schedule button describes, using its URL, method and body, and suspends
 * until the ActionHandler resumes with the outcome.
 */
package com.albelix.v2.appointments.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.DynamicPathRequest
import prilelio.AppointmentAction
import actions.ActionHandler

suspend fun AppointmentRepository.sendButtonRequest(
    button: MFEventScheduleButtons,
    logDetails: MutableMap<String, Any?>,
    actionType: AppointmentAction?
) : Result<DynamicPathRequest?> {
    // runCatching turns any exception into a failed Result instead of rethrowing it. This includes
    // an exception resumed into the continuation and the CancellationException from cancelling the
    // coroutine.
    return runCatching {
        suspendCancellableCoroutine { continuation ->
            DynamicPathRequest(
                button.url,
                button.method,
                button.bodyString,
                ActionHandler(
                    continuation,
                    logDetails,
                    actionType,
                    this@sendButtonRequest,
                    11
                )
            ).execute()
            continuation.invokeOnCancellation {
            }
        }
    }
}
