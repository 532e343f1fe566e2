/*
 * Sends the request described by an event schedule button and suspends until the callback
 * container, which receives the continuation, resumes it with the outcome; runCatching turns any
 * thrown failure into a failed Result.
 */
package com.albelix.v2.sessions.repository

import callback.DynamicPathRequestCallbackContainer
import com.albelix.mfClass.model.MFEventScheduleButtons
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.DynamicPathRequest

internal suspend fun SessionRepositoryImpl.eventButtonRequest(
    eventId: String?,
    button: MFEventScheduleButtons,
    programId: String?
): Result<DynamicPathRequest> = runCatching {
    // A null eventId skips the cache lookup, leaving scheduleItem null.
    val scheduleItem = eventId?.let { scheduleItemsById[it] }
    // Prefer the cached schedule item's own id over the given one
    val resolvedEventId = scheduleItem?.id ?: eventId

    suspendCancellableCoroutine { cont ->
        val callbacks = DynamicPathRequestCallbackContainer(
            cont, this, scheduleItem, resolvedEventId, button, false
        )
        val request = DynamicPathRequest(button.url, button.method, button.bodyString, callbacks)
        // A null or blank program id adds no programid parameter.
        if (!programId.isNullOrBlank()) {
            request.addParam("programid", programId)
        }
        request.send()
        cont.invokeOnCancellation { }
    }
}
