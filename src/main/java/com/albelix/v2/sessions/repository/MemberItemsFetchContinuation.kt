/*
 * Fetches the signed-in member's items by sending a MemberItemsRequest and suspending until the
 * response callback, which holds the continuation, resumes it; with no member id it returns an
 * empty success, and thrown errors become a failed Result.
 */
package com.albelix.v2.sessions.repository

import android.support.v4.media.session.MFMemberItemsResponseCallback
import app.config.AppConfig
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun SessionRepositoryImpl.memberItemsFetch(
    params: Map<String, Any>
): Result<List<Any>> {
    val mfUserId = AppConfig.instance.mfUser?.memberId
    // Without a signed-in member there is nothing to fetch
    if (mfUserId.isNullOrBlank()) {
        return Result.success(emptyList())
    }

    return runCatching {
        suspendCancellableCoroutine { cont ->
            val request = MemberItemsRequest(
                MFMemberItemsResponseCallback(cont, mfUserId, this, 25)
            )
            request.userId = mfUserId
            // Passing null supplies no selected user id, unlike selectedUserQuery.
            addRequestData(request, params, null)
            request.send()
        }
    }
}
