/*
 * Sends a schedule button's own URL, method and body as a DynamicPathRequest. The coroutine
 * suspends until the r_2 callback resumes it, and runCatching turns any thrown exception into a
 * failed Result.
 */
package com.albelix.v2.sessionDetail.repository

import android.support.v4.media.session.r_2
import com.albelix.mfClass.model.MFEventScheduleButtons
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.DynamicPathRequest

suspend fun SessionDetailRepositoryImpl.scheduleButton(
    button: MFEventScheduleButtons, programId: String?
): Result<DynamicPathRequest> =
    runCatching {
        suspendCancellableCoroutine<DynamicPathRequest> { continuation ->
            val request = DynamicPathRequest(
                button.url,
                button.method,
                button.bodyString,
                r_2(continuation, this, button, 22)
            )
            // programid is added only when programId is neither null nor blank.
            if (!programId.isNullOrBlank()) request.addParameter("programid", programId)
            request.execute()
            continuation.invokeOnCancellation { }
        }
    }
