/*
 * Sends an EventsRequest built from the given parameters and selected user id, then suspends until
 * MultiCallback resumes the continuation; thrown errors become a failed Result.
 */
package com.albelix.v2.sessions.repository

import com.albelix.mfClass.MultiCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.EventsRequest

internal suspend fun SessionRepositoryImpl.selectedUserQuery(
    params: Map<String, Any>,
    selectedUserId: String?
): Result<List<Any>> = runCatching {
    suspendCancellableCoroutine { cont ->
        val request = EventsRequest(MultiCallback(24, cont, this, false))
        addRequestData(request, params, selectedUserId)
        request.send()
    }
}
